package co.belvirex.app.utils.helpers

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import com.parse.Parse
import com.parse.ParseCloud
import com.parse.ParseObject
import com.parse.ParseUser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The app's Parse server (its cloud functions): the Parse SDK is set up on first use with the
 * server and application id of the settings.
 */
object ParseHelper {

    @Volatile
    private var initialized = false

    /**
     * Synchronized so Parse.initialize runs at most once, even when several threads make the first
     * call together.
     */
    @Synchronized
    private fun ensureInitialized() {
        if (initialized) return
        val server = ConfigDataSource.parseServer
        // Throws before initializing, leaving the flag false, so a later call tries again.
        check(server.isNotEmpty()) { "The settings name no Parse server" }
        Parse.initialize(
            Parse.Configuration.Builder(BelvirexBaseApplication.getInstance())
                .applicationId(ConfigDataSource.parseApplicationId)
                .clientKey(ConfigDataSource.parseClientKey)
                .server(server)
                .build()
        )
        // Set only after initialize returns, so an initialize that throws is retried on the next
        // call.
        initialized = true
    }

    /** Calls the cloud function [name] with [params]; its result (a value, a map, a list...). */
    suspend fun callFunction(name: String, params: Map<String, Any?>): Any? {
        ensureInitialized()
        // Suspends until Parse's callback. Cancelling the coroutine does not stop the cloud call,
        // and its late result is ignored.
        return suspendCancellableCoroutine { continuation ->
            ParseCloud.callFunctionInBackground<Any?>(name, params) { result, error ->
                if (error != null) continuation.resumeWithException(error) else continuation.resume(result)
            }
        }
    }

    /** The platform's user signed in on this device, or null. */
    val currentUser: ParseUser?
        get() {
            ensureInitialized()
            return ParseUser.getCurrentUser()
        }

    /** Signs in the platform's user that [authData] of the service [authType] identifies (Parse's third-party sign-in). */
    suspend fun logInWith(authType: String, authData: Map<String, String>): ParseUser {
        ensureInitialized()
        return suspendCancellableCoroutine { continuation ->
            ParseUser.logInWithInBackground(authType, authData).continueWith { task ->
                if (task.isFaulted) continuation.resumeWithException(task.error) else continuation.resume(task.result)
            }
        }
    }

    /** Ends the platform's session of this device, if there is one. */
    fun logOut() {
        ensureInitialized()
        ParseUser.logOut()
    }

    /** Calls the cloud function [name], which answers with a list of Parse objects. */
    suspend fun callFunctionInBackground(name: String, params: Map<String, Any?>): ArrayList<ParseObject> {
        val result = callFunction(name, params)
        // A result that is not a list gives an empty list. Elements that are not Parse objects are
        // dropped.
        return ArrayList((result as? List<*>).orEmpty().filterIsInstance<ParseObject>())
    }
}
