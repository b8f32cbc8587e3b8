/*
 * Wraps a single suspending call to the mapper's inline option loader as a function value that
 * takes a CoroutineScope, using the product and selection map fixed at construction. Invoking it
 * hands back just the options list of the loaded payload.
 */
package co.belvirex.app.productdetails.utils.helpers

import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the inline (pill style) product options through [PDPBlockViewMapper]
 * and returns the options of the resulting [PDPPayload.InlineProductOptionsLoaded].
 */
internal class PDPBlockViewMapperBuildSelectedProductOptionsChangedPayloadClosure2x1(
    private val mapper: PDPBlockViewMapper,
    private val product: Storefront.Product,
    private val productOptionsSelectionMap: Map<String, Int>
) : suspend (CoroutineScope) -> List<ProductOptionInlineViewItem> {
    override suspend fun invoke(scope: CoroutineScope): List<ProductOptionInlineViewItem> {
        // The class stores no result, so each invoke runs loadInlineOptions again with the same
        // captured arguments.
        return mapper.loadInlineOptions(product, productOptionsSelectionMap).options
    }
}
