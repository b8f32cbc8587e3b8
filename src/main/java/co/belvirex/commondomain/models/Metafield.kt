package co.belvirex.commondomain.models

/**
 * A metafield the app asks Shopify for, by [namespace] and [key]. [alias] names it in a GraphQL query (a product
 * can be asked for several metafields at once, each under its alias).
 */
sealed class Metafield(open val namespace: String, open val key: String) {

    open val alias: String
        get() = "mf_" + "${namespace}_$key".replace(Regex("[^A-Za-z0-9_]"), "_")

    /** The handle of the plus-size sister product. */
    object SisterProductPlusMetafield : Metafield(SISTER_PRODUCTS_NAMESPACE, "plus_link") {
        override val alias: String = "sisterProductPlus"
    }

    /** The handle of the misses sister product. */
    object SisterProductMissesMetafield : Metafield(SISTER_PRODUCTS_NAMESPACE, "misses_link") {
        override val alias: String = "sisterProductMisses"
    }

    /** The handle of the petite sister product. */
    object SisterProductPetiteMetafield : Metafield(SISTER_PRODUCTS_NAMESPACE, "petite_link") {
        override val alias: String = "sisterProductPetite"
    }

    /** Which size range the product itself is ("Plus", "Misses", "Petite"). */
    object SisterProductSizeMetafield : Metafield(SISTER_PRODUCTS_NAMESPACE, "size_type") {
        override val alias: String = "sisterProductSize"
    }

    /** The end date (ISO-8601) of the product page's countdown timer. */
    data class PDPCountdownTimerMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key)

    /** A metafield named by the store's settings. */
    data class CustomizationMetafield(
        override val namespace: String,
        override val key: String
    ) : Metafield(namespace, key)

    companion object {
        const val SISTER_PRODUCTS_NAMESPACE = "sister_products"

        /** The sister-product metafields every product page asks for. */
        val sisterProductMetafields: List<Metafield>
            get() = listOf(SisterProductPlusMetafield, SisterProductMissesMetafield, SisterProductPetiteMetafield, SisterProductSizeMetafield)
    }
}
