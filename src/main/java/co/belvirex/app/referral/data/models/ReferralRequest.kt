/*
 * Request body for the referral fetch. Gson writes each field under its Schema key, and @Expose
 * keeps the fields when Gson drops unannotated ones.
 */
package co.belvirex.app.referral.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReferralRequest(
    @SerializedName(Schema.REFERRAL_PARTNER)
    @Expose
    val referralPartner: String? = null,

    @SerializedName(Schema.APP_ID)
    @Expose
    val appId: String? = null,

    @SerializedName(Schema.EMAIL)
    @Expose
    val email: String? = null,
) {
    object Schema {
        const val REFERRAL_PARTNER = "referralPartner"
        const val APP_ID = "appId"
        const val EMAIL = "email"
    }
}
