package co.belvirex.commondomain.pokos.cart

/**
 * A cart line a custom block adds or removes.
 *
 * @property variantId the variant's raw id (or gid).
 * @property sellingPlanId the subscription selling plan, if any.
 * @property attributes the line's custom attributes (key, value).
 */
data class CustomBlockCartItem(
    val variantId: String,
    val quantity: Int = 1,
    val sellingPlanId: String? = null,
    val attributes: List<Pair<String, String>> = emptyList()
)
