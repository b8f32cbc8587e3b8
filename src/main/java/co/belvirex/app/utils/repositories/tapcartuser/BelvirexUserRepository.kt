package co.belvirex.app.utils.repositories.tapcartuser

import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.utils.LogHelper

/**
 * The shopper's Parse user: signed in with the Shopify customer's access token (from which the backend resolves the
 * customer), its session token authenticates the app's calls to the Belvirex backend; deleting the account runs the
 * backend's "mobile_deleteUser" function.
 */
object BelvirexUserRepository : BelvirexUserRepositoryInterface {

    private const val FUNCTION_DELETE_USER = "mobile_deleteUser"
    private const val AUTH_TYPE_SHOPIFY = "shopify"

    /**
     * Any exception while reading the user or its token gives null, as does a blank token, so
     * callers get either null or a non-blank token.
     */
    override fun getAuthToken(): String? =
        runCatching { ParseHelper.currentUser?.sessionToken }.getOrNull()?.takeIf { it.isNotBlank() }

    /** Opens the platform session of the Shopify customer [customerId] signed in with [accessToken]. */
    suspend fun logIn(customerId: String, accessToken: String) {
        try {
            // The Shopify customer's id and access token are what the platform signs the shopper
            // in with.
            ParseHelper.logInWith(AUTH_TYPE_SHOPIFY, mapOf("id" to customerId, "access_token" to accessToken))
        } catch (error: Exception) {
            // A failed sign-in is logged and not rethrown, so callers go on without a platform
            // session.
            LogHelper.logError(LogHelper.getTAG(this), "failed to open the platform session", error)
        }
    }

    /** Ends the platform session, if the platform can be reached. */
    fun logOut() {
        // Any failure here is ignored.
        runCatching { ParseHelper.logOut() }
    }

    override suspend fun deleteUser() {
        // Throws before reaching the backend when no customer is signed in.
        val customer = UserRepository.getUser() ?: throw IllegalStateException("No customer is signed in")
        // Errors from the backend function reach the caller.
        ParseHelper.callFunction(
            FUNCTION_DELETE_USER,
            mapOf("customerId" to customer.id, "email" to customer.email)
        )
    }
}
