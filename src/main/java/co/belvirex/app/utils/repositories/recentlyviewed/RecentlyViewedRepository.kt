/*
 * Keeps up to 20 recently viewed product and variant id pairs, newest first, as a JSON list in
 * private SharedPreferences. recordView writes the list; getItems reads it and resolves the
 * variants into products through the variants data source. Recording and reading are synchronized
 * on the object.
 */
package co.belvirex.app.utils.repositories.recentlyviewed

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.datamodel.helpers.RawIdHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The products the shopper viewed last (at most [MAX_ITEMS]), kept on the device as raw ids and
 * fetched from Shopify when asked for. A product page records its product when it is viewed.
 */
object RecentlyViewedRepository : RecentlyViewedRepositoryInterface {

    private const val MAX_ITEMS = 20
    private const val PREFERENCES_FILE = "co.belvirex.app.recently_viewed"
    private const val KEY_ITEMS = "items"

    private data class ViewedItem(val productId: String, val variantId: String)

    private val gson = Gson()
    private val itemsType = object : TypeToken<List<ViewedItem>>() {}.type
    private val variantsDataSource: VariantsDataSourceInterface = ShopifyVariantsDataSource

    /** Records that the product [productId] was viewed (its variant [variantId]). */
    @Synchronized
    fun recordView(productId: String, variantId: String?) {
        // A view without a non-blank variant id is not recorded.
        val variant = variantId?.takeIf { it.isNotBlank() } ?: return
        // Each product appears at most once. For example, with saved [B, A], viewing A gives [A,
        // B], and take(MAX_ITEMS) then drops the oldest entries beyond 20.
        val items = listOf(ViewedItem(productId, variant)) + savedItems().filterNot { it.productId == productId }
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next savedItems call already sees the change.
        preferences().edit().putString(KEY_ITEMS, gson.toJson(items.take(MAX_ITEMS))).apply()
    }

    override suspend fun getItems(): List<ProductWithVariantId> {
        val items = savedItems()
        if (items.isEmpty()) return emptyList()
        // All variants are fetched in one batch and keyed by RawIdHelper.rawId, so the stored
        // variant ids match only if they are in that same raw form.
        val variants = variantsDataSource.findVariantsById(items.map { it.variantId })
            .associateBy { RawIdHelper.rawId(it) }
        // The result keeps the saved order. Entries whose variant was not returned or has no
        // product are dropped without error.
        return items.mapNotNull { item ->
            val product = variants[item.variantId]?.product ?: return@mapNotNull null
            ProductWithVariantId(product, item.variantId)
        }
    }

    /**
     * Unparsable JSON, or JSON that parses to null, gives an empty list instead of throwing.
     */
    @Synchronized
    private fun savedItems(): List<ViewedItem> =
        preferences().getString(KEY_ITEMS, null)
            ?.let { runCatching { gson.fromJson<List<ViewedItem>>(it, itemsType) }.getOrNull() }
            .orEmpty()

    private fun preferences() =
        BelvirexBaseApplication.getInstance().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
}
