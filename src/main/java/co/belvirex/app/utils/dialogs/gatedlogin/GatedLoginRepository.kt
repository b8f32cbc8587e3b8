package co.belvirex.app.utils.dialogs.gatedlogin

import androidx.lifecycle.ViewModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import com.belvirex.tracker.events.CartAddSource

/**
 * Gated login: when the store's settings turn the "gated_login" integration on, shoppers must sign in before adding to
 * the cart. Items a custom block tried to add while signed out wait here; once the shopper signed in through the
 * gated-login dialog, [gatedLoginCompletedAction] adds them.
 */
object GatedLoginRepository : GatedLoginRepositoryInterface {

    /** The name of the settings' integration that turns gated login on. */
    private const val GATED_LOGIN_INTEGRATION = "gated_login"

    @Volatile
    private var pendingItems: List<CustomBlockCartItem> = emptyList()

    /** Whether the store's settings require signing in before adding to the cart. */
    private val isGatedLoginEnabled: Boolean
        get() = BelvirexConfiguration.settings?.integrations.orEmpty().any { integration ->
            integration.get("name")?.takeIf { it.isJsonPrimitive }?.asString == GATED_LOGIN_INTEGRATION &&
                integration.get("enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
        }

    override fun getShouldLaunchGatedLoginDialog(): Boolean =
        isGatedLoginEnabled && !UserRepository.isUserLoggedIn()

    override fun getGatedLoginComplete(): Boolean =
        pendingItems.isNotEmpty() && UserRepository.isUserLoggedIn()

    override fun getCustomBlockPendingItems(): List<CustomBlockCartItem> = pendingItems

    override fun setCustomBlockPendingItems(items: List<CustomBlockCartItem>) {
        pendingItems = items.toList()
    }

    override fun clearPendingItems() {
        pendingItems = emptyList()
    }

    /**
     * Adds the pending items to the cart (credited to [viewModel]'s screen) and forgets them; [viewModel] shows
     * progress meanwhile when it is a BaseViewModel.
     */
    override suspend fun gatedLoginCompletedAction(viewModel: ViewModel) {
        val items = pendingItems
        if (items.isEmpty()) return
        clearPendingItems()
        val baseViewModel = viewModel as? BaseViewModel
        baseViewModel?.showLoading()
        try {
            BelvirexBaseApplication.getInstance().appComponent.addToCartFromCustomBlockUseCase(
                items,
                cartAddSourceOf(viewModel)
            )
        } finally {
            baseViewModel?.hideLoading()
        }
    }

    /** The screen the items were added from, by its ViewModel. */
    private fun cartAddSourceOf(viewModel: ViewModel): CartAddSource {
        val name = viewModel.javaClass.simpleName
        return when {
            name.startsWith("BlocksPage") -> CartAddSource.blocks_page
            name.startsWith("Dashboard") -> CartAddSource.dashboard_custom_block
            name.startsWith("ProductDetails") -> CartAddSource.pdp_custom_block
            else -> CartAddSource.cart_custom_block
        }
    }
}
