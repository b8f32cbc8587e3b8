/*
 * Signs a customer in through the merchant's identity provider and reports failures as
 * UserException. invoke checks that the integration is enabled and fully configured, builds the
 * login body with createRequestBody, posts it to the integration's login path through a lazily
 * created MultipassService, then exchanges the returned token for a customer through the user
 * repository. HTTP errors are decoded from their JSON body by the response parser; other
 * exceptions are logged and replaced.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.account.R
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
import javax.inject.Inject
import javax.inject.Named
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Signs the customer in through the merchant's identity provider: the email and password go to the IDP's login
 * endpoint, which answers with the customer's Multipass token; the token signs the customer in to the store.
 */
class MultipassMerchantIDPAuthenticateUserUseCase @Inject constructor(
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multiPassResponseParser: MultiPassResponseParser,
    private val userRepository: UserRepositoryInterface,
    private val service: dagger.Lazy<MultipassService>,
    private val logger: LogHelperInterface,
    private val gson: Gson,
) {
    suspend operator fun invoke(email: String, password: String): BelvirexCustomer {
        try {
            // Fails before any network call when the integration is null, disabled or lacks a
            // login path, user-name field or password field.
            ensureMultipassMerchantIDPIntegration()
            // Cannot fail after the check above; it only narrows the nullable property to a
            // non-null local.
            val integration = requireNotNull(multipassIntegration)

            // service.get() creates the service on first use only, so invoke calls that fail the
            // configuration check never build it.
            val response = service.get().authenticate(
                url = requireNotNull(integration.loginPath()),
                body = createRequestBody(integration, email, password)
            )

            // A successful response without a token counts as a rejected login and carries the
            // IDP's own errorMessage.
            val token = response.token
                ?: throw UserException(message = response.errorMessage, messageRes = R.string.generic_error_message)
            // A null customer becomes a plain Exception, which the last catch logs and replaces
            // with a default UserException.
            return userRepository.authenticateUser(token)
                ?: throw Exception("unable to authenticate with the multipass token")
        } catch (exception: HttpException) {
            // A missing response or error body becomes an empty string; string() consumes the
            // body, so it is read only once.
            val errorBody = exception.response()?.errorBody()?.string().orEmpty()
            // A body that is not a JSON object ends as a null json instead of throwing, e.g. an
            // HTML error page.
            val json = try { gson.fromJson(errorBody, JsonObject::class.java) } catch (e: Exception) { null }
            // Null when no JSON could be read or the parser recognises nothing.
            val decodedError = json?.let { multiPassResponseParser.userException(it) }

            // Logs only undecodable errors, putting the raw body in the message.
            decodedError ?: logger.logError(
                tag = LogHelper.getTAG(this),
                message = "Unknown Error:$errorBody",
                exception = exception
            )
            // Exceptions thrown inside a catch clause skip the sibling clauses below, so this one
            // leaves without being logged again.
            throw UserException(message = decodedError)
        } catch (exception: UserException) {
            // Tokenless logins land here and are rethrown with their message unchanged.
            logger.logError(LogHelper.getTAG(this), exception.message, exception)
            throw exception
        } catch (exception: Exception) {
            // Any other exception, such as a failed requireNotNull or a null customer, is logged
            // and replaced by a default UserException.
            logger.logError(LogHelper.getTAG(this), exception.message, exception)
            throw UserException()
        }
    }

    /**
     * Key names come from the integration, so fields named "login" and "pass" give {"login":
     * email, "pass": password}.
     */
    private fun createRequestBody(
        multipassIntegration: MultipassIntegration,
        email: String,
        password: String,
    ): RequestBody {
        val json = JsonObject().apply {
            addProperty(requireNotNull(multipassIntegration.userNameField()), email)
            addProperty(requireNotNull(multipassIntegration.passwordField()), password)
            // A configured return-to field is sent with an empty value.
            multipassIntegration.returnTo()?.let { addProperty(it, "") }
        }
        // The configured Content-Type only labels the body; an absent or unparsable value falls
        // back to application/json, and the content is JSON either way.
        val contentType = multipassIntegration.authHeaders?.get("Content-Type")
            ?.toMediaTypeOrNull()
            ?: "application/json".toMediaType()
        return gson.toJson(json).toRequestBody(contentType)
    }

    private fun ensureMultipassMerchantIDPIntegration() {
        val integration = multipassIntegration
        // Order matters: once integration?.loginPath() == null is false, integration is smart-cast
        // to non-null, so the later checks can call it without ?. .
        if (integration?.isMerchantIDPConfigured.orFalse().not() ||
            integration?.loginPath() == null ||
            integration.userNameField() == null ||
            integration.passwordField() == null
        ) {
            throw AsyncException.NullDataException("multipass login usecase invoked when integration null / disabled / misconfigured")
        }
    }
}
