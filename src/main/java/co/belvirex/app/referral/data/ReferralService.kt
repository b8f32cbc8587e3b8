package co.belvirex.app.referral.data

import co.belvirex.app.referral.data.models.ReferralRequest
import co.belvirex.app.referral.data.models.ReferralResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The Parse server's cloud function that asks the referral partner for a customer's referral link. */
interface ReferralService {

    /** Answers `{"result": "<link>"}`, or `{"code": ..., "error": "..."}` with an error status. */
    @POST("functions/$FUNCTION_GET_REFERRAL_LINK")
    suspend fun fetchReferralData(@Body referralRequest: ReferralRequest): ReferralResponse?

    companion object {
        const val FUNCTION_GET_REFERRAL_LINK = "mobile_getReferralLink"
    }
}
