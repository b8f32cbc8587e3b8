package co.belvirex.multiplatform.services.nosto.models.type

/** One sort of a Nosto search: the document field and its order. */
data class InputSearchSort(
    val field: String,
    val order: SearchSortOrder
) {
    fun toVariables(): Map<String, Any?> = mapOf("field" to field, "order" to order.name)
}
