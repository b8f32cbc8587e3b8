package co.belvirex.commonui.listeners

import android.view.ViewGroup
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the web views of custom blocks alive across view recycling: [bind] puts the block's web view (created once per
 * block id) into a container; [attach] / [detach] connect the block's page to the listeners of the view holder showing it.
 *
 * The container, page URL and variables of [bind] are accepted under the names the screens use:
 * customView / containerLayout, url / blockUrl, variables / blockVariables, customBlockListeners / listeners; the flags
 * isWebBridgeEnabled / isBelvirexWebBridgeEnabled turn the belvirex JavaScript bridge on, isJavascriptScrollEnabled /
 * shouldOverrideScroll let the page scroll itself.
 */
interface CustomBlockWebViewCacheInterface {

    fun bind(
        customView: ViewGroup? = null,
        blockId: String,
        url: String? = null,
        variables: StateFlow<Map<String, Any?>>? = null,
        customBlockListeners: CustomBlockListeners? = null,
        isReady: Boolean = false,
        isJavascriptScrollEnabled: Boolean = false,
        isWebBridgeEnabled: Boolean = false,
        containerLayout: ViewGroup? = null,
        blockUrl: String? = null,
        blockVariables: StateFlow<Map<String, Any?>>? = null,
        isPulseToRefreshEnabled: Boolean = false,
        isMultipleWebviewProcessesEnabled: Boolean = false,
        listeners: CustomBlockListeners? = null,
        isXmlWebBridgeEnabled: Boolean = false,
        shouldOverrideScroll: Boolean = false,
        isBelvirexWebBridgeEnabled: Boolean = false
    )

    fun attach(blockId: String, customBlockListeners: CustomBlockListeners)

    fun detach(blockId: String, customBlockListeners: CustomBlockListeners)
}
