/*
 * Keeps the product page's "product" custom-block variable as a state flow that starts at null
 * until setProduct is called. Each setProduct call replaces the whole value with a newly built
 * map, so collectors see one emission per change.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.CustomBlockVariable
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The "product" variable of the product page's custom blocks: the product shown and its selected variant. */
class ProductStateFlow : CustomBlockVariable {

    private val state = MutableStateFlow<Any?>(null)

    override val key: String = KEY

    /**
     * A read-only view of state, so only setProduct can change the value.
     */
    override val value: StateFlow<Any?> = state.asStateFlow()

    fun setProduct(product: Storefront.Product?, selectedVariantRawId: String?, collection: BelvirexCollection?) {
        // A null product sets the value to null and ignores any variant or collection passed with
        // it.
        state.value = product?.let {
            buildMap {
                put("id", RawIdHelper.rawId(it))
                // Optional fields are left out when null, so readers find a missing key rather
                // than a null value.
                it.title?.let { title -> put("title", title) }
                it.handle?.let { handle -> put("handle", handle) }
                it.vendor?.let { vendor -> put("vendor", vendor) }
                selectedVariantRawId?.let { variantId -> put("selectedVariantId", variantId) }
                collection?.let { selectedCollection ->
                    put("collectionId", selectedCollection.id)
                    selectedCollection.title?.let { title -> put("collectionTitle", title) }
                }
            }
        }
    }

    companion object {
        const val KEY = "product"
    }
}
