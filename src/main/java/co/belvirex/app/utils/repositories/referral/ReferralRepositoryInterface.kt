package co.belvirex.app.utils.repositories.referral

/** The referral (invite a friend) program of the store. */
interface ReferralRepositoryInterface {

    fun isEnabled(): Boolean
}
