package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import co.belvirex.commondomain.commerce.BelvirexCollection
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

/**
 * Opens the product page (`ProductDetailsActivity` of the product details module) with the extras
 * it reads. The source may be given as the second argument or by name as `source`.
 */
object ProductDetailsNavigator {

    /**
     * The product page reads these extra keys, so each value here must match what it looks up.
     */
    const val EXTRA_PRODUCT = "product"
    const val EXTRA_PRODUCT_ID = "product_id"
    const val EXTRA_PRODUCT_HANDLE = "product_handle"
    const val EXTRA_VARIANT_ID = "variant_id"
    const val EXTRA_VARIANT_SKU = "variant_sku"
    const val EXTRA_COLLECTION_ID = "collection_id"
    const val EXTRA_COLLECTION = "collection"
    const val EXTRA_SOURCE = "source"
    const val EXTRA_ADAPTER_POSITION = "adapter_position"
    const val EXTRA_RESULT_FIRST_PART = "result_first_part"

    /** Opens the page of [product], on the variant [variantRawId] (or [variantId]) when given. */
    fun openProductDetails(
        context: Context,
        productViewSource: ProductViewSource? = null,
        product: Storefront.Product,
        variantRawId: String? = null,
        variantId: String? = null,
        collection: BelvirexCollection? = null,
        source: ProductViewSource? = null
    ) {
        // The positional source wins over the named `source`, and `variantRawId` over `variantId`;
        // both fall back to null when neither is given.
        val intent = getProductDetailsActivityIntent(
            packageName = context.packageName,
            source = productViewSource ?: source,
            product = product,
            variantRawId = variantRawId ?: variantId,
            collection = collection
        )
        Screens.start(context, intent)
    }

    /**
     * Opens the page of [product] for a result delivered to [activity] with [requestCode]; the page
     * returns [adapterPosition] and whether the product is now a favorite.
     */
    fun openProductDetailsForResult(
        activity: Activity,
        source: ProductViewSource?,
        resultFirstPart: Int? = null,
        product: Storefront.Product,
        requestCode: Int,
        adapterPosition: Int? = null,
        variantRawId: String? = null,
        collection: BelvirexCollection? = null
    ) {
        val intent = getProductDetailsActivityIntent(
            packageName = activity.packageName,
            source = source,
            product = product,
            variantRawId = variantRawId,
            collection = collection
        ).apply {
            // These two extras are put only when given, so the page sees them as absent rather
            // than as a default value.
            adapterPosition?.let { putExtra(EXTRA_ADAPTER_POSITION, it) }
            resultFirstPart?.let { putExtra(EXTRA_RESULT_FIRST_PART, it) }
        }
        // The page's result, with the position and the favorite flag, reaches `onActivityResult`
        // of [activity] under [requestCode].
        activity.startActivityForResult(intent, requestCode)
    }

    /** The intent of the page of [product] (or of the product [productId] / [productHandle]). */
    fun getProductDetailsActivityIntent(
        packageName: String,
        source: ProductViewSource?,
        product: Storefront.Product? = null,
        variantRawId: String? = null,
        variantSku: String? = null,
        collection: BelvirexCollection? = null,
        productId: String? = null,
        productHandle: String? = null
    ): Intent = Screens.intentFor(packageName, Screens.PRODUCT_DETAILS).apply {
        // Every extra is put only when non-null; nothing stops a product, an id and a handle from
        // all being put together.
        product?.let { putExtra(EXTRA_PRODUCT, it) }
        productId?.let { putExtra(EXTRA_PRODUCT_ID, it) }
        productHandle?.let { putExtra(EXTRA_PRODUCT_HANDLE, it) }
        variantRawId?.let { putExtra(EXTRA_VARIANT_ID, it) }
        variantSku?.let { putExtra(EXTRA_VARIANT_SKU, it) }
        // A collection is put both whole and by its id.
        collection?.let {
            putExtra(EXTRA_COLLECTION, it)
            putExtra(EXTRA_COLLECTION_ID, it.id)
        }
        source?.let { putExtra(EXTRA_SOURCE, it) }
    }
}
