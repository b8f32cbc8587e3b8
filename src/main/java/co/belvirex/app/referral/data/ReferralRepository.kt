package co.belvirex.app.referral.data

import co.belvirex.app.referral.data.integrations.TalkableDataSource
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.datamodel.models.referral.ReferralOfferDetails

/**
 * The store's referral program: the first enabled referral integration of the settings (Talkable). Off while the
 * settings enable none.
 */
object ReferralRepository : ReferralRepositoryInterface {

    private var dataSource: ReferralDataSource? = null

    private val referralDataSource: ReferralDataSource?
        get() {
            if (dataSource == null) {
                dataSource = TalkableDataSource().takeIf { it.isEnabled() }
            }
            return dataSource
        }

    @get:JvmName("isReferralEnabled")
    val isEnabled: Boolean
        get() = referralDataSource?.isEnabled() ?: false

    override fun isEnabled(): Boolean = isEnabled

    /** What the offer shows and shares; null while no referral integration is on. */
    val offerDetails: ReferralOfferDetails?
        get() = referralDataSource?.getOfferDetails()

    /** The referral link of the customer with this [email] (or of the signed-in customer); null when off. */
    suspend fun getReferralLink(email: String?): String? = referralDataSource?.getReferralLink(email)
}
