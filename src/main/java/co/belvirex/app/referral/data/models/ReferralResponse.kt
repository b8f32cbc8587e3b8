/*
 * Parsed reply from the referral fetch. The link arrives under the JSON key result, code and error
 * sit alongside it, and any absent key leaves its field null.
 */
package co.belvirex.app.referral.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReferralResponse(
    @SerializedName(Schema.REFERRAL_LINK)
    @Expose
    val referralLink: String? = null,

    @SerializedName(Schema.CODE)
    @Expose
    val code: String? = null,

    @SerializedName(Schema.ERROR)
    @Expose
    val error: String? = null
) {
    object Schema {
        const val REFERRAL_LINK = "result"
        const val CODE = "code"
        const val ERROR = "error"
    }
}
