/*
 * Runs the steps that follow a customer's sign-in: it ties the device to the customer id, logs the
 * event, fills the wishlist cache when the wishlist is enabled, merges the cart, then updates the
 * checkout. The customer's user tokens decide which checkout path runs. The new path passes the
 * address on even when it is null. The legacy path acts only when both a checkout and an address
 * exist. Clearing the web page cache and setting the Iterable user come last.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

import com.belvirex.tracker.events.AccountCreateSource

import javax.inject.Inject

class OnAuthenticationUseCase @Inject constructor(
    private val userParseRepository: UserParseRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val cartRepository: CartRepositoryInterface,
    private val wishlistRepository: WishlistRepositoryInterface,
    private val webBridgePageCache: WebBridgePageCacheInterface?,
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface,
    private val checkoutRepository: CheckoutRepositoryInterface,
    private val newCustomerAccountHelper: NewCustomerAccountHelper
) : OnAuthenticationUseCaseInterface {
    override suspend operator fun invoke(customer: BelvirexCustomer, source: AccountCreateSource){
        userParseRepository.identifyUserToDevice(customer.id)

        /* ANALYTICS and DB CALLS LOG */
        analyticsHelper.logSignInSignUp()
        if (wishlistRepository.isWishlistEnabled()) {
            wishlistRepository.initializeWishlistCache()
        }
        // The cart merge is skipped only for checkout_sign_in; every other source merges.
        if (source != AccountCreateSource.checkout_sign_in) cartRepository.mergeWithSyncedCart()

        // The token check picks the checkout path, and exactly one of the two paths runs.
        if (newCustomerAccountHelper.shouldUseNewCustomerTokens(customer.userTokens)) {
            updateCheckoutForNewCustomer(customer.address)
        } else {
            // The legacy update runs only when getCheckout() and customer.address are both
            // present, since the block takes a non-null Checkout and BelvirexAddress.
            suspendingSafeLet(checkoutRepository.getCheckout(), customer.address) { checkout, belvirexAddress ->
                updateCheckoutForLegacyCustomer(
                    checkout = checkout,
                    address = belvirexAddress
                )
            }
        }

        /* CLEAR WEBVIEW CACHE */
        webBridgePageCache?.clear()

        /* LOG INTO ITERABLE */
        iterableIntegrationHelper.setUser(customer.email)
    }

    /**
     * The address may be null here and is passed to the repository unchanged.
     */
    private suspend fun updateCheckoutForNewCustomer(address: BelvirexAddress?) {
        checkoutRepository.updateCheckoutForCustomer(address)
    }

    internal suspend fun updateCheckoutForLegacyCustomer(
        checkout: Checkout,
        address: BelvirexAddress
    ) {
        // A checkout with no shipping address gets the whole address. Otherwise only the email is
        // synced, and only when it differs and the address has one; a null address email leaves
        // the checkout unchanged.
        if (checkout.shippingAddress == null) {
            checkoutRepository.updateCheckoutForCustomer(address)
        } else if (checkout.email != address.email) {
            address.email?.let { email ->
                checkoutRepository.updateEmail(email)
            }
        }
    }
}
