package co.belvirex.app.utils.iterable

/** The Iterable (marketing messages) integration of the store. */
interface IterableIntegrationHelperInterface {

    /** Identifies the shopper to Iterable by [email] (null forgets them). */
    suspend fun setUser(email: String?)
}
