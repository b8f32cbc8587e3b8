/*
 * Holds the variable state and the web view cache used by custom blocks on a product page. Global
 * variables and a product state flow are handed together to a VariableMapUpdater, whose StateFlow
 * map is exposed for callers to observe. setDeviceHeight and setProductVariant push new inputs
 * into those sources, and clear releases the web view cache and the updater.
 */
package co.belvirex.app.productdetails.modules.details

import co.belvirex.app.utils.customblock.CustomBlockGlobalVariables
import co.belvirex.app.utils.customblock.ProductStateFlow
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.VariableMapUpdater
import co.belvirex.commonui.helpers.CustomBlockWebViewCache

import com.shopify.buy3.Storefront

import kotlinx.coroutines.flow.StateFlow

class ProductDetailsCustomBlockCache {
    private val customBlockGlobalVariables = CustomBlockGlobalVariables()
    private val productStateFlow = ProductStateFlow()

    /**
     * The product flow is appended after the global variable sources, so the updater receives both
     * sets in one list.
     */
    private val variableMapUpdater = VariableMapUpdater(
        customBlockGlobalVariables.variables + listOf(productStateFlow)
    )

    val variables: StateFlow<Map<String, Any>> = variableMapUpdater.variableMapStateFlow

    val webViewCache = CustomBlockWebViewCache(
        BuildConfigUtil().deepLinkDomains
    )

    /**
     * Writes straight into the device state flow of the global variables.
     */
    fun setDeviceHeight(height: Float) {
        customBlockGlobalVariables.deviceStateFlow.height = height
    }

    /**
     * Suspends while the product state flow takes the product, the raw id of the chosen variant
     * and the collection, each of which may be null.
     */
    suspend fun setProductVariant(
        product: Storefront.Product?,
        selectedVariantRawId: String?,
        collection: BelvirexCollection?
    ) {
        productStateFlow.setProduct(product, selectedVariantRawId, collection)
    }

    /**
     * Releases both owned resources: the web view cache first, then the variable updater.
     */
    fun clear() {
        webViewCache.clear()
        variableMapUpdater.clear()
    }
}
