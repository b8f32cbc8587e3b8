package co.belvirex.app.search.utils.datasources.filter.shopify

import co.belvirex.commondomain.commerce.BelvirexCollection

/**
 * Tag based filter data source.
 */
object ShopifyFilterDataSource :
    BaseShopifyFilterDataSource() {

    // Filters do not support sorting.
    override val canSort: Boolean
        get() = false

    // Tag based Filters are enabled by default.
    val isEnabled: Boolean = true

    // By default, just build the tag as { "tag:title" }.
    // Shopify will return any products with that tag associated.
    override fun buildTitleTag(collection: BelvirexCollection): String? = "tag:${collection.title}"

}
