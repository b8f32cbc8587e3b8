/*
 * Turns a Storefront product's options and variants into ProductOption lists, and checks whether
 * choosing a value still leaves a variant that is for sale. Both paths use optionsOf, which can
 * keep only the values some variant actually uses. The availability check turns the index
 * selections back into value names through the filtered lists, so its indices must come from
 * options built with onlyVariantValues = true.
 */
package co.belvirex.app.utils.repositories.productoptions

import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.models.productoption.ProductOptionValue
import com.shopify.buy3.Storefront

/** The options of a product read from its Storefront options and variants. */
class ProductOptionsRepository : ProductOptionsRepositoryInterface {

    override suspend fun getProductOptions(product: Storefront.Product, onlyVariantValues: Boolean): List<ProductOption> =
        optionsOf(product, onlyVariantValues)

    override fun isProductOptionValueAvailableForPurchase(
        product: Storefront.Product,
        productOptionValue: ProductOptionValue,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): Boolean {
        // The selection map holds positions in these filtered lists. Resolving them against
        // unfiltered lists would map indices to the wrong value names.
        val options = optionsOf(product, onlyVariantValues = true)
        // The option being tested is left out of the current selections and replaced by the
        // candidate value. A null index (nothing chosen) adds no constraint, and an out-of-range
        // index is skipped.
        val selectedValues: Map<String, String> = productOptionsSelectionMap.mapNotNull { (optionName, index) ->
            if (optionName == productOption.name || index == null) return@mapNotNull null
            val value = options.firstOrNull { it.name == optionName }?.values?.getOrNull(index)?.name
            value?.let { optionName to it }
        }.toMap() + (productOption.name to productOptionValue.name)

        // For example, with Color=Red already chosen, testing Size=M is true only if some variant
        // that is for sale has both Color=Red and Size=M. An availableForSale of null counts as
        // not for sale.
        return variantsOf(product).any { variant ->
            variant.availableForSale == true && selectedValues.all { (name, value) ->
                variant.selectedOptions.orEmpty().any { it.name == name && it.value == value }
            }
        }
    }

    private fun optionsOf(product: Storefront.Product, onlyVariantValues: Boolean): List<ProductOption> {
        val variants = variantsOf(product)
        return product.options.orEmpty().map { option ->
            val name = option.name.orEmpty()
            // For example, if Size lists S, M and L but the variants only use S and M, the
            // filtered values are S and M.
            val values = option.values.orEmpty().filter { value ->
                !onlyVariantValues || variants.any { variant ->
                    variant.selectedOptions.orEmpty().any { it.name == name && it.value == value }
                }
            }
            ProductOption(name, values.map(::ProductOptionValue))
        }
    }

    /**
     * Edges with a null node are dropped, and a product with no variants gives an empty list.
     */
    private fun variantsOf(product: Storefront.Product): List<Storefront.ProductVariant> =
        product.variants?.edges.orEmpty().mapNotNull { it.node }
}
