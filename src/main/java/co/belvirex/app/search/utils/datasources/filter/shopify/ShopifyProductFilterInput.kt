/*
 * Reads filter tags that hold JSON into Shopify ProductFilter inputs. Gson parses each
 * FilterCategory filter's tag into ShopifyProductFilterInput. Its fields are then copied one to
 * one onto a new ProductFilter, and tags that fail to parse are left out.
 */
package co.belvirex.app.search.utils.datasources.filter.shopify

import co.belvirex.commondomain.settings.FilterCategory

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.MetafieldFilter
import com.shopify.buy3.Storefront.PriceRangeFilter
import com.shopify.buy3.Storefront.ProductFilter
import com.shopify.buy3.Storefront.VariantOptionFilter

/**
 * Shopify product filter input parsed from a filter tag json.
 */
data class ShopifyProductFilterInput(
    @Expose val available: Boolean?,
    @Expose val variantOption: VariantOptionFilter?,
    @Expose val productType: String?,
    @Expose val productVendor: String?,
    @Expose val price: PriceRangeFilter?,
    @Expose val productMetafield: MetafieldFilter?,
    @Expose val variantMetafield: MetafieldFilter?,
    @Expose val tag: String?,
)

/**
 * Map Filter json tags to Shopify [Storefront.ProductFilter].
 */
fun FilterCategory.toShopifyFilters(gson: Gson = Gson()): List<ProductFilter> {
    /**
     * A tag that throws while parsing becomes null and is dropped, so the result can be shorter
     * than filters.
     */
    return filters.mapNotNull { filter ->
        try {
            // The default Gson() ignores @Expose and reads every field. A key missing from the
            // JSON leaves its property null.
            val shopifyFilter: ShopifyProductFilterInput =
                gson.fromJson(filter.tag, ShopifyProductFilterInput::class.java)

            // Example: the tag {"productType":"Shoes"} gives a filter with only productType set,
            // and every other setter gets null.
            ProductFilter().apply {
                setAvailable(shopifyFilter.available)
                setVariantOption(shopifyFilter.variantOption)
                setProductType(shopifyFilter.productType)
                setProductVendor(shopifyFilter.productVendor)
                setPrice(shopifyFilter.price)
                setProductMetafield(shopifyFilter.productMetafield)
                setVariantMetafield(shopifyFilter.variantMetafield)
                setTag(shopifyFilter.tag)
            }
        } catch (e: Exception) {
            null
        }
    }
}
