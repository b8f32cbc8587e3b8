package co.belvirex.app.referral.data

import co.belvirex.datamodel.models.referral.ReferralOfferDetails

/** A referral program's integration: whether it is on, what the offer says and the customer's referral link. */
interface ReferralDataSource {

    fun isEnabled(): Boolean

    /** Whether the referral screen opens by itself (the integration's "autoPresent"). */
    fun isAutoPresentEnabled(): Boolean?

    fun getOfferDetails(): ReferralOfferDetails?

    /** The personal referral link of the customer with this [email] (or of the signed-in customer). */
    suspend fun getReferralLink(email: String?): String?
}
