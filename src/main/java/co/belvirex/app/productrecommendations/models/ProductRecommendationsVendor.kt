package co.belvirex.app.productrecommendations.models

/**
 * Provider of the product recommendations a block shows (the block's vendor "name" setting).
 */
enum class ProductRecommendationsVendor(val value: String) {
    SHOPIFY("shopify");

    companion object {
        /** Reads a vendor name such as "shopify" or "Shopify"; null for an absent or unknown vendor. */
        fun fromString(value: String?): ProductRecommendationsVendor? {
            val key = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            return values().firstOrNull { it.value.equals(key, ignoreCase = true) || it.name.equals(key, ignoreCase = true) }
        }
    }
}
