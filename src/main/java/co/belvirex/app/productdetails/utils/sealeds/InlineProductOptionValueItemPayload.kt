/*
 * Wraps a list of inline option-value view items and an index into a sealed payload.
 */
package co.belvirex.app.productdetails.utils.sealeds

import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueInlineViewItem

internal sealed class InlineProductOptionValueItemPayload(
    val items: List<ProductOptionValueInlineViewItem>,
    val index: Int
) {
    /**
     * The only subtype, so a when over this payload needs just this one branch.
     */
    class SelectionUpdated(
        items: List<ProductOptionValueInlineViewItem>,
        index: Int
    ) : InlineProductOptionValueItemPayload(items, index)
}
