package co.belvirex.app.utils.repositories.productoptions

import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.models.productoption.ProductOptionValue
import com.shopify.buy3.Storefront

/** A product's options ("Size", "Color") and which of their values can be bought. */
interface ProductOptionsRepositoryInterface {

    /**
     * The options of [product] with their values in the order Shopify gives them; with
     * [onlyVariantValues], only the values some variant has.
     */
    suspend fun getProductOptions(product: Storefront.Product, onlyVariantValues: Boolean): List<ProductOption>

    /**
     * Whether a variant for sale has [productOptionValue] for [productOption] together with the values
     * selected for the other options ([productOptionsSelectionMap]: option name to value index).
     */
    fun isProductOptionValueAvailableForPurchase(
        product: Storefront.Product,
        productOptionValue: ProductOptionValue,
        productOption: ProductOption,
        productOptionsSelectionMap: Map<String, Int?>
    ): Boolean
}
