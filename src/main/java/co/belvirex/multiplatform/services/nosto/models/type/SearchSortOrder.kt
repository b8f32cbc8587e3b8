package co.belvirex.multiplatform.services.nosto.models.type

/** Sort order of a Nosto search (GraphQL enum). */
@Suppress("EnumEntryName")
enum class SearchSortOrder {
    asc,
    desc
}
