package co.belvirex.app.models.settings.integrations.auth

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject

/**
 * Whether customers sign in through Shopify's new customer accounts (the feature flag and an enabled
 * [NewCustomerAccountIntegration]) and whether a customer's tokens come from them.
 */
class NewCustomerAccountHelper @Inject constructor(
    private val featureFlagRepository: FeatureFlagRepositoryInterface,
    private val integrationHelper: IntegrationHelper,
    private val userRepository: UserRepositoryInterface
) {

    /** The enabled new-customer-account integration, if any. */
    fun getIntegration(): NewCustomerAccountIntegration? =
        (integrationHelper.getIntegration(IntegrationValues.NEW_CUSTOMER_ACCOUNT) as? NewCustomerAccountIntegration)
            ?.takeIf { it.enabled && !it.loginURL.isNullOrBlank() }

    /** Whether sign-in uses new customer accounts. */
    fun shouldUseNewCustomerAccount(): Boolean =
        featureFlagRepository.isNewCustomerAccountsEnabled() && getIntegration() != null

    /**
     * Whether [tokens] are new-customer-account tokens that the app must use as such (only for a signed-in
     * customer).
     */
    fun shouldUseNewCustomerTokens(tokens: CustomerSession?): Boolean =
        shouldUseNewCustomerAccount() && tokens?.isNewCustomerAccount == true && userRepository.isUserLoggedIn()

    companion object {
        @Volatile
        private var instance: NewCustomerAccountHelper? = null

        /** The app's helper (over the app's feature flags, integrations and user repository). */
        @JvmStatic
        fun getInstance(): NewCustomerAccountHelper =
            instance ?: synchronized(this) {
                instance ?: NewCustomerAccountHelper(FeatureFlagRepository, IntegrationHelper, UserRepository)
                    .also { instance = it }
            }
    }
}
