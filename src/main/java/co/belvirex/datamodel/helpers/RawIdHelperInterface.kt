package co.belvirex.datamodel.helpers

import com.shopify.buy3.Storefront

/**
 * Converts between Shopify's global ids ("gid://shopify/Product/1001") and the raw numeric ids ("1001") that the app
 * keeps in its settings, wishlists, analytics and the search providers' answers.
 *
 * Every conversion accepts either form (and the base64-encoded gids that older Storefront API versions return), so
 * that an id already in the wanted form passes through unchanged.
 */
interface RawIdHelperInterface {

    /** The raw numeric id of a product, variant, collection or any other node. */
    fun rawId(node: Storefront.Node): String

    /** The product gid of a raw product id. */
    fun toProductId(rawId: String): String

    /** The raw id of a product gid. */
    fun toRawProductId(productId: String): String

    /** The collection gid of a raw collection id. */
    fun toCollectionId(rawId: String): String

    /** The collection gid of a raw collection id. */
    fun toCollectionId(rawId: Long): String

    /** The raw id of a collection gid. */
    fun toRawCollectionId(collectionId: String): String

    /** The variant gid of a raw variant id. */
    fun toVariantId(rawId: String): String
}
