package co.belvirex.app.utils.repositories.loyalty

/** The loyalty (rewards) program of the store. */
interface LoyaltyRepositoryInterface {

    fun isEnabled(): Boolean
}
