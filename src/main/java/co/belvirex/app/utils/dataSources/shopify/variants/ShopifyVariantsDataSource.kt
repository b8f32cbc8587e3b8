/*
 * Loads product variants in requests of at most MAX_IDS_PER_QUERY ids and returns them in the
 * caller's order. Each variant comes with its product's page fields and the requested metafields.
 */
package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.commondomain.models.Metafield
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront

/** The store's product variants through the Storefront API ([ShopifyHelper]). */
object ShopifyVariantsDataSource : VariantsDataSourceInterface {

    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper

    override suspend fun findVariantsById(
        variantIds: List<String>,
        metafields: List<Metafield>
    ): List<Storefront.ProductVariant> {
        // Caller ids are turned into variant gids first, and found variants are keyed by their id
        // string, so both must have the same form.
        val ids = variantIds.map { rawIdHelper.toVariantId(it) }
        val found = HashMap<String, Storefront.ProductVariant>()
        ids.distinct().chunked(ProductQueries.MAX_IDS_PER_QUERY).forEach { chunk ->
            shopifyHelper.performQuery(ProductQueries.variantsByIdsQuery(chunk, metafields)).nodes.orEmpty()
                .filterIsInstance<Storefront.ProductVariant>()
                .forEach { found[it.id.toString()] = it }
        }
        // Repeated ids are asked for once but returned at each place they appear; unknown ids are
        // left out, and an empty list sends no request.
        return ids.mapNotNull { found[it] }
    }
}
