package co.belvirex.app.productrecommendations.models

/**
 * Relationship between the recommended products and the product (or the shopper's recently viewed products on the
 * dashboard) they are recommended for; the values follow the Storefront API's ProductRecommendationIntent.
 */
enum class RelationshipType(val value: String) {
    RELATED("related"),
    COMPLEMENTARY("complementary");

    companion object {
        /** Reads a block setting such as "related" or "COMPLEMENTARY"; null for an absent or unknown value. */
        fun fromString(value: String?): RelationshipType? {
            val key = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            return values().firstOrNull { it.value.equals(key, ignoreCase = true) || it.name.equals(key, ignoreCase = true) }
        }
    }
}
