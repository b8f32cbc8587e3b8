package co.belvirex.app.models

import co.belvirex.commondomain.commerce.BelvirexCollection
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/**
 * A product to open on the product page, with what the page needs to know: where it was opened from, the
 * variant to preselect, the collection it was shown in, its position in a list and the search that found it.
 *
 * Callers name the source `source`, `productViewSource` or `viewSource` and the variant `variantRawId`,
 * `preselectedVariantRawId`, `selectedIntentVariantId`, `productIntentVariantId` or `variantId`; the
 * properties [source] and [variantRawId] hold whichever was given.
 */
class ProductWithIntentParams(
    val product: Storefront.Product,
    source: ProductViewSource? = null,
    variantRawId: String? = null,
    val collection: BelvirexCollection? = null,
    val searchQuery: String? = null,
    val adapterPosition: Int? = null,
    val variantSku: String? = null,
    preselectedVariantRawId: String? = null,
    productViewSource: ProductViewSource? = null,
    viewSource: ProductViewSource? = null,
    selectedIntentVariantId: String? = null,
    productIntentVariantId: String? = null,
    variantId: String? = null
) {
    val source: ProductViewSource? = source ?: productViewSource ?: viewSource

    val variantRawId: String? =
        variantRawId ?: preselectedVariantRawId ?: selectedIntentVariantId ?: productIntentVariantId ?: variantId

    /** The kind of search the product was found by (for analytics), or null if it was not found by a search. */
    val searchTypeFromProductSource: String?
        get() = when (this.source) {
            ProductViewSource.search_text -> "text"
            ProductViewSource.search_barcode -> "barcode"
            ProductViewSource.search_image_upload -> "image_upload"
            ProductViewSource.search_image_select -> "image_select"
            ProductViewSource.search_image_shop_similar -> "image_shop_similar"
            else -> null
        }

    override fun toString(): String =
        "ProductWithIntentParams(product=${product.id}, source=$source, variantRawId=$variantRawId)"
}
