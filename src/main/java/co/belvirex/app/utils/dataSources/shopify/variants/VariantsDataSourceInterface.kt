package co.belvirex.app.utils.dataSources.shopify.variants

import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront

/** Product variants of the store. */
interface VariantsDataSourceInterface {

    /**
     * The variants of [variantIds] (gids or raw ids), in their order, without the ids the store does not know; each
     * with its product (product-page fields and [metafields]).
     */
    suspend fun findVariantsById(
        variantIds: List<String>,
        metafields: List<Metafield> = emptyList()
    ): List<Storefront.ProductVariant>
}
