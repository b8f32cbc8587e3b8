/*
 * Binds a cart custom block's web content into the given container, delegating to
 * CustomBlockWebViewCache when invoked with the block id and source URL.
 */
package co.belvirex.app.cart.modules.cart

import android.view.ViewGroup
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.pokos.CartCustomBlock
import co.belvirex.utilities.extensions.kotlin.orFalse

// safeLet(blockId, sourceUrl) of CartFragment.bindCartCustomBlock: puts the block's web view into the header group
internal class CartFragmentBindCartCustomBlockClosure2x1(
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val viewGroup: ViewGroup,
    private val cartCustomBlock: CartCustomBlock,
    private val customBlockListeners: CustomBlockListeners
) : (String, String) -> Unit {
    /**
     * Pull-to-refresh and multiple web view processes stay off. The web bridge flag is read from
     * the app config's current value on each call, and a missing config or flag counts as
     * disabled.
     */
    override fun invoke(blockId: String, sourceUrl: String) {
        customBlockWebViewCache.bind(
            containerLayout = viewGroup,
            blockId = blockId,
            blockUrl = sourceUrl,
            customBlockListeners = customBlockListeners,
            isPulseToRefreshEnabled = false,
            isMultipleWebviewProcessesEnabled = false,
            isWebBridgeEnabled = AppConfigRepository.getAppConfigLiveData().value?.featureFlags?.isWebBridgeEnabled.orFalse()
        )
    }
}
