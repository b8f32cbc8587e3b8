package co.belvirex.datamodel.helpers

import com.shopify.buy3.Storefront
import java.util.Base64

/**
 * Converts between Shopify's global ids and raw numeric ids (see [RawIdHelperInterface]). Also usable on strings:
 * `import co.belvirex.datamodel.helpers.RawIdHelper.toProductId` then `"1001".toProductId()`.
 */
object RawIdHelper : RawIdHelperInterface {

    private const val GID_PREFIX = "gid://shopify/"
    private const val PRODUCT = "Product"
    private const val COLLECTION = "Collection"
    private const val VARIANT = "ProductVariant"

    override fun rawId(node: Storefront.Node): String = rawIdOf(node.id.toString())

    override fun toProductId(rawId: String): String = toGid(PRODUCT, rawId)

    override fun toRawProductId(productId: String): String = rawIdOf(productId)

    override fun toCollectionId(rawId: String): String = toGid(COLLECTION, rawId)

    override fun toCollectionId(rawId: Long): String = toGid(COLLECTION, rawId.toString())

    override fun toRawCollectionId(collectionId: String): String = rawIdOf(collectionId)

    override fun toVariantId(rawId: String): String = toGid(VARIANT, rawId)

    /** `"1001".toProductId()`: the product gid of a raw product id. */
    @JvmName("stringToProductId")
    fun String.toProductId(): String = toProductId(this)

    /** `"gid://shopify/Collection/301".toRawCollectionId()`: the raw id of a collection gid. */
    @JvmName("stringToRawCollectionId")
    fun String.toRawCollectionId(): String = toRawCollectionId(this)

    /** The gid of [type] for [id], which may be raw, a gid already or a base64-encoded gid. */
    private fun toGid(type: String, id: String): String {
        val decoded = decoded(id)
        if (decoded.startsWith(GID_PREFIX)) return decoded
        val raw = decoded.substringAfterLast('/')
        require(raw.isNotEmpty()) { "Not a Shopify id: \"$id\"" }
        return "$GID_PREFIX$type/$raw"
    }

    /** The last path segment of a gid, without its query ("gid://shopify/Checkout/12?key=ab" gives "12"). */
    private fun rawIdOf(id: String): String = decoded(id).substringBefore('?').trimEnd('/').substringAfterLast('/')

    /** [id] trimmed and without quotes; a base64-encoded gid decoded. */
    private fun decoded(id: String): String {
        val trimmed = id.trim().removeSurrounding("\"")
        if (trimmed.startsWith("gid://") || trimmed.all { it.isDigit() }) return trimmed
        return try {
            String(Base64.getDecoder().decode(trimmed), Charsets.UTF_8).takeIf { it.startsWith("gid://") } ?: trimmed
        } catch (e: IllegalArgumentException) {
            trimmed
        }
    }
}
