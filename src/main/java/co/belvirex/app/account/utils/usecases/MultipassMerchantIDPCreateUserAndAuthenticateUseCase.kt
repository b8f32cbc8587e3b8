/*
 * Creates an account through a configured Multipass identity-provider endpoint, then signs the
 * user in locally with the token it returns. invoke first checks the integration and builds a JSON
 * body whose keys come from the integration. It then posts the body through the lazily resolved
 * service and passes the token to the user repository. Failures are logged and rethrown as
 * UserException; HTTP error bodies are decoded by the response parser when they parse as JSON.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.R
import co.belvirex.app.account.utils.helpers.mergeJsonObjects
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser
import co.belvirex.app.account.utils.multipass.network.MultipassService
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse

import com.google.gson.Gson
import com.google.gson.JsonObject

import dagger.Lazy

import javax.inject.Inject
import javax.inject.Named

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException

class MultipassMerchantIDPCreateUserAndAuthenticateUseCase @Inject constructor(
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multiPassResponseParser: MultiPassResponseParser,
    private val userRepository: UserRepositoryInterface,
    private val service: dagger.Lazy<MultipassService>,
    private val logger: LogHelperInterface,
    private val gson: Gson,
) {
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
    ): BelvirexCustomer {
        try {
            // Runs before anything else, so the requireNotNull calls below cannot fail: a null
            // integration has already thrown here.
            ensureMultipassMerchantIDPIntegration()

            // The Lazy service is only resolved once the configuration check has passed.
            val response = service.get().authenticate(
                url = requireNotNull(multipassIntegration).newUserPath().toString(),
                body = createRequestBody(
                    multipassIntegration = requireNotNull(multipassIntegration),
                    email = email,
                    password = password,
                    firstName = firstName,
                    lastName = lastName
                )
            )

            val token = response.token
            if (token != null) {
                val customer = userRepository.authenticateUser(token)
                // The account-created event is posted whenever a token came back, even if
                // authenticateUser then returns null.
                userRepository.getAccountCreatedLiveEvent().postCall() // fire off event saying account created

                if (customer != null) {
                    return customer
                } else {
                    // This plain Exception is caught by the last catch below, logged, and replaced
                    // by a default UserException.
                    throw Exception("unable to create account and authenticate with multipass")
                }
            } else {
                // A server-supplied message is shown as is; without one, the localized
                // account-creation-failed string is used.
                val errorMessage = response.errorMessage
                errorMessage?.let {
                    throw UserException(errorMessage)
                } ?: throw UserException(null, R.string.alert_account_create_failed)
            }
        } catch (exception: HttpException) {
            // A missing response or error body becomes an empty string, so the parse below never
            // sees null input.
            val errorBody = exception.response()?.errorBody()?.string().orEmpty()

            // Malformed or non-JSON bodies give null here instead of throwing, which leaves
            // decodedError null.
            val errorJson = try { Gson().fromJson(errorBody, JsonObject::class.java) } catch (e: Exception) { null }
            val decodedError = errorJson?.let { multiPassResponseParser.userException(it) }

            // Logs only when the parser produced nothing, so known server errors reach the user
            // without an error log.
            decodedError ?: logger.logError(
                tag = LogHelper.getTAG(this),
                message = "Unknown Error:$errorBody",
                exception = exception
            )

            throw UserException(
                message = decodedError
            )
        } catch (exception: UserException) {
            // UserExceptions thrown in the token branch are rethrown unchanged, keeping their
            // message or string resource.
            logger.logError(LogHelper.getTAG(this), exception.message, exception)

            throw exception
        } catch (exception: Exception) {
            logger.logError(LogHelper.getTAG(this), exception.message, exception)

            throw UserException()
        }
    }

    private fun createRequestBody(
        multipassIntegration: MultipassIntegration,
        email: String,
        password: String,
        firstName: String,
        lastName: String,
    ): RequestBody {
        // Any missing field name throws IllegalArgumentException, which the generic catch in
        // invoke turns into a default UserException.
        val userField = requireNotNull(multipassIntegration.userNameField())
        val passwordField = requireNotNull(multipassIntegration.passwordField())
        val firstNameField = requireNotNull(multipassIntegration.firstNameField())
        val lastNameField = requireNotNull(multipassIntegration.lastNameField())

        // user input is written as escaped JSON string literals
        val json = "{\"$userField\":${gson.toJson(email)},\"$passwordField\":${gson.toJson(password)},\"$firstNameField\":${gson.toJson(firstName)},\"$lastNameField\":${gson.toJson(lastName)},\"${multipassIntegration.returnTo()}\":\"\" }"
        // The built string is parsed back into a JsonObject only when extras exist, so
        // mergeJsonObjects can combine the two.
        val finalJson = multipassIntegration.newUserRequestExtras?.let { extras ->
            val requestJson = gson.fromJson(json, JsonObject::class.java)
            mergeJsonObjects(requestJson, extras).toString()
        } ?: json
        // A Content-Type header that is missing or fails to parse falls back to application/json.
        val contentType = multipassIntegration.authHeaders?.get("Content-Type")
            ?.toMediaTypeOrNull()
            ?: "application/json".toMediaType()

        return finalJson.toRequestBody(contentType)
    }

    /**
     * orFalse makes a null integration count as not configured, so both null and false throw.
     */
    private fun ensureMultipassMerchantIDPIntegration() {
        if (multipassIntegration?.isMerchantIDPAccountCreationConfigured.orFalse().not()) {
            throw AsyncException.NullDataException("multipass create user usecase invoked when integration null / disabled / misconfigured")
        }
    }
}
