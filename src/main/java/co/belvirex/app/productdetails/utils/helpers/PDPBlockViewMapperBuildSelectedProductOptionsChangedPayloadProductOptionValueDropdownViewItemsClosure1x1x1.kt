/*
 * Captures a product, its option selection map and the option names that show images, and loads
 * the dropdown options for them when invoked as a suspending function. The loaded payload goes
 * into a shared AtomicReference instead of being returned. The reference only holds this load's
 * payload once invoke has finished.
 */
package co.belvirex.app.productdetails.utils.helpers

import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import com.shopify.buy3.Storefront
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the dropdown product options through [PDPBlockViewMapper] and stores the result in [payload].
 */
internal class PDPBlockViewMapperBuildSelectedProductOptionsChangedPayloadProductOptionValueDropdownViewItemsClosure1x1x1(
    private val payload: AtomicReference<PDPPayload.DropdownProductOptionsLoaded?>,
    private val mapper: PDPBlockViewMapper,
    private val product: Storefront.Product,
    private val productOptionsSelectionMap: Map<String, Int>,
    private val optionsToDisplayImagesInDropdown: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // set overwrites whatever the reference held before, so after several invocations it keeps
        // the payload from whichever call finished last.
        payload.set(
            mapper.loadDropdownOptions(
                product,
                productOptionsSelectionMap,
                optionsToDisplayImagesInDropdown
            )
        )
    }
}
