package co.belvirex.app.account.utils.usecases

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named

/**
 * Signs the customer in: through the merchant's identity provider when the settings configure one, else on the
 * store itself; then runs what follows every sign-in ([OnAuthenticationUseCase]).
 */
class AuthenticateUserUseCase @Inject constructor(
    private val onAuthenticationUseCase: OnAuthenticationUseCase,
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multipassMerchantIDPAuthenticateUserUseCase: MultipassMerchantIDPAuthenticateUserUseCase,
    private val shopifyAuthenticateUserUseCase: ShopifyAuthenticateUserUseCase
) {
    suspend operator fun invoke(email: String, password: String, source: AccountCreateSource) {
        val customer = if (multipassIntegration?.isMerchantIDPConfigured == true) {
            multipassMerchantIDPAuthenticateUserUseCase(email, password)
        } else {
            shopifyAuthenticateUserUseCase(email, password)
        }
        onAuthenticationUseCase(customer, source)
    }
}
