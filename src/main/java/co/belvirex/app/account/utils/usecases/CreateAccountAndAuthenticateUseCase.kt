package co.belvirex.app.account.utils.usecases

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named

/**
 * Creates the customer's account and signs them in: on the merchant's identity provider when the settings let it
 * create accounts, else on the store itself; then runs what follows every sign-in ([OnAuthenticationUseCase]).
 */
class CreateAccountAndAuthenticateUseCase @Inject constructor(
    private val onAuthenticationUseCase: OnAuthenticationUseCase,
    private val shopifyCreateUserAndAuthenticateUseCase: ShopifyCreateUserAndAuthenticateUseCase,
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multipassMerchantIDPCreateUserAndAuthenticateUseCase: MultipassMerchantIDPCreateUserAndAuthenticateUseCase
) {
    /**
     * @param source where the sign-up started (the account page when not given).
     * @param sourceProduct the product the sign-up started from, if any (kept for the sign-up's analytics).
     */
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource? = null,
        sourceProduct: ProductAnalyticsModel? = null
    ) {
        val customer = if (multipassIntegration?.isMerchantIDPAccountCreationConfigured == true) {
            multipassMerchantIDPCreateUserAndAuthenticateUseCase(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password
            )
        } else {
            shopifyCreateUserAndAuthenticateUseCase(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password
            )
        }
        onAuthenticationUseCase(customer, source ?: AccountCreateSource.account_page)
    }
}
