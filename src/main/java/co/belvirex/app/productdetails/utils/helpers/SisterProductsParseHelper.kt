/*
 * Builds the sister product list from a Shopify product's metafields and checks whether such a
 * list is usable. The size metafield gives the current product's own type. The plus, misses and
 * petite metafields give the handles of the other products. The current product is then appended
 * last as the designated entry.
 */
package co.belvirex.app.productdetails.utils.helpers

import co.belvirex.app.productdetails.models.SisterProduct
import co.belvirex.app.productdetails.utils.enums.SisterProductType
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.commondomain.models.Metafield

import com.shopify.buy3.Storefront

object SisterProductsParseHelper {
    fun parseFromProductMetafields(product: Storefront.Product): List<SisterProduct> {
        // Parse all sister product metafields from the current product
        val validMetafieldKeys = listOf(
            Metafield.SisterProductPlusMetafield.alias,
            Metafield.SisterProductMissesMetafield.alias,
            Metafield.SisterProductPetiteMetafield.alias
        )
        val sisterProducts: ArrayList<SisterProduct> = arrayListOf()

        // A missing size metafield, or a value that maps to no type, makes the method return an
        // empty list.
        product.getAliasedMetafield(Metafield.SisterProductSizeMetafield.alias)?.let {
            (SisterProductType.fromName(it.value))?.let { type ->
                val designatedSizeProduct = SisterProduct(
                    type = type,
                    isDesignated = true,
                    productHandle = null
                )
                // Current product must be a sister product
                validMetafieldKeys.forEach {
                    product.getAliasedMetafield(alias = it)?.let { metafield ->
                        val sisterProductType = SisterProductType.fromMetafieldKey(metafield.key)
                        // Entries whose key maps to no type, or whose handle is null or blank, are
                        // skipped.
                        if (sisterProductType != null && !metafield.value.isNullOrBlank()) {
                            sisterProducts.add(SisterProduct(sisterProductType, false, metafield.value))
                        }
                    }
                }
                // Any parsed entry with the same name as the designated one is dropped. For
                // example, a PLUS product that also carries a plus metafield keeps only its
                // designated PLUS entry, which sits at the end of the list.
                return sisterProducts.filterNot { it.name == designatedSizeProduct.name } + listOf(
                    designatedSizeProduct
                )
            }
        }

        return emptyList()
    }

    /**
     * Returns false if the designated size product is invalid
     */
    fun areSisterProductsValid(sisterProducts: List<SisterProduct>): Boolean {
        val designatedSizeProduct = sisterProducts.firstOrNull { it.isDesignated }
        val otherSizeProducts = sisterProducts.filterNot { it.isDesignated }
        // The list needs a designated entry. A designated MISSES entry with no other entries is
        // invalid, while a designated PLUS entry alone passes.
        return designatedSizeProduct != null && !(designatedSizeProduct.type == SisterProductType.MISSES && otherSizeProducts.isEmpty())
    }
}
