package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * The `products` input of a Nosto search. Absent fields are left out of the request. Several callers name the page
 * size and offset differently: [hitsPerPage], [limit] and [size] are the page size, [offset] and [from] the offset,
 * [filter]/[filters] and [sort]/[sorts] the same lists; [toVariables] sends each once under Nosto's names.
 */
data class InputSearchProducts(
    val categoryId: Optional<String?> = Optional.Absent,
    val hitsPerPage: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val size: Optional<Int?> = Optional.Absent,
    val offset: Optional<Int?> = Optional.Absent,
    val from: Optional<Int?> = Optional.Absent,
    val filter: Optional<List<InputSearchTopLevelFilter>?> = Optional.Absent,
    val filters: Optional<List<InputSearchTopLevelFilter>?> = Optional.Absent,
    val sort: Optional<List<InputSearchSort>?> = Optional.Absent,
    val sorts: Optional<List<InputSearchSort>?> = Optional.Absent,
    val includeProductIdWithSkuFormat: Optional<Boolean?> = Optional.Absent,
) {
    fun toVariables(): Map<String, Any?> {
        val variables = mutableMapOf<String, Any?>()
        categoryId.putInto(variables, "categoryId")
        firstPresent(size, hitsPerPage, limit).putInto(variables, "size")
        firstPresent(from, offset).putInto(variables, "from")
        firstPresent(filter, filters).putInto(variables, "filter") { list -> list?.map { it.toVariables() } }
        firstPresent(sort, sorts).putInto(variables, "sort") { list -> list?.map { it.toVariables() } }
        includeProductIdWithSkuFormat.putInto(variables, "includeProductIdWithSkuFormat")
        return variables
    }
}

internal fun <T> firstPresent(vararg values: Optional<T>): Optional<T> =
    values.firstOrNull { it is Optional.Present } ?: Optional.Absent

internal fun <T> Optional<T>.putInto(
    map: MutableMap<String, Any?>,
    name: String,
    transform: (T) -> Any? = { it }
) {
    if (this is Optional.Present) {
        map[name] = transform(value)
    }
}
