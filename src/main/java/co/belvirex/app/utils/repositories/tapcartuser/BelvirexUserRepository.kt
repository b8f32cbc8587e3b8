package co.belvirex.app.utils.repositories.tapcartuser

import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import com.parse.ParseUser

/**
 * The shopper's Parse user: its session token authenticates the app's calls to the Belvirex backend;
 * deleting the account runs the backend's "mobile_deleteUser" function.
 */
object BelvirexUserRepository : BelvirexUserRepositoryInterface {

    private const val FUNCTION_DELETE_USER = "mobile_deleteUser"

    override fun getAuthToken(): String? =
        runCatching { ParseUser.getCurrentUser()?.sessionToken }.getOrNull()?.takeIf { it.isNotBlank() }

    override suspend fun deleteUser() {
        val customer = UserRepository.getUser() ?: throw IllegalStateException("No customer is signed in")
        ParseHelper.callFunction(
            FUNCTION_DELETE_USER,
            mapOf("customerId" to customer.id, "email" to customer.email)
        )
    }
}
