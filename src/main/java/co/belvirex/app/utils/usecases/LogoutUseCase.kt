package co.belvirex.app.utils.usecases

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.multiplatform.persistence.VaultManager

/**
 * Signs the customer out: their session ends (and is revoked on Shopify), their wishlists, checkout
 * details and customer-scoped custom-block vaults are forgotten; the cart stays.
 */
class LogoutUseCase {

    suspend operator fun invoke() {
        UserRepository.signOut()
        WishlistRepository.clearCache()
        CheckoutRepository.clear()
        VaultManager(BelvirexBaseApplication.getInstance()).clearScope(VaultManager.Scope.CUSTOMER)
        BelvirexBaseApplication.getInstance().webBridgePagesFeature.webBridgePageCache?.clear()
    }
}
