package co.belvirex.commondomain.models.filter

import android.os.Parcelable
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlinx.parcelize.Parcelize

/**
 * What a product list shows: a [Collection] or a [Search], with the filters and the sort applied.
 * Equal queries are equal (they key caches of results).
 */
sealed class FilterQuery : Parcelable {

    abstract val filterCategories: List<FilterCategory>?

    abstract val sortOption: BaseSortOption?

    /** How the list was reached from a related category, if it was. */
    abstract val relatedCategoryData: RelatedCategoryData?

    /** Whether any filter value is applied. */
    val hasFilters: Boolean
        get() = filterCategories.orEmpty().any { category -> category.filters.isNotEmpty() }

    /** This query with another sort and/or other filters. */
    abstract fun copy(
        sortOption: BaseSortOption? = this.sortOption,
        filterCategories: List<FilterCategory>? = this.filterCategories
    ): FilterQuery

    /** The products of [collection]. */
    @Parcelize
    class Collection(
        val collection: BelvirexCollection,
        val relatedCategory: RelatedCategoryData? = null,
        override val filterCategories: List<FilterCategory>? = null,
        override val sortOption: BaseSortOption? = null
    ) : FilterQuery() {

        override val relatedCategoryData: RelatedCategoryData?
            get() = relatedCategory

        override fun copy(sortOption: BaseSortOption?, filterCategories: List<FilterCategory>?): Collection =
            Collection(collection, relatedCategory, filterCategories, sortOption)

        override fun equals(other: Any?): Boolean =
            other is Collection && other.collection == collection && other.relatedCategory == relatedCategory &&
                other.filterCategories == filterCategories && other.sortOption == sortOption

        override fun hashCode(): Int = listOf(collection, relatedCategory, filterCategories, sortOption).hashCode()

        override fun toString(): String =
            "FilterQuery.Collection(collection=${collection.handle}, filters=$filterCategories, sort=${sortOption?.sortName})"
    }

    /**
     * The results of searching [query].
     *
     * @property preSelectedFilters the facet filters of the search tab the search came from
     *   ([multipageSearchFacetFilters]).
     */
    @Parcelize
    class Search(
        val query: String,
        val relatedCategory: RelatedCategoryData? = null,
        val preSelectedFilters: List<String>? = null,
        override val filterCategories: List<FilterCategory>? = null,
        override val sortOption: BaseSortOption? = null
    ) : FilterQuery() {

        /** A search of [text]. */
        constructor(text: String) : this(query = text)

        /** A search of [query] from a search tab with [facetFilters]. */
        constructor(query: String, facetFilters: List<String>?) : this(query = query, preSelectedFilters = facetFilters)

        override val relatedCategoryData: RelatedCategoryData?
            get() = relatedCategory

        val multipageSearchFacetFilters: List<String>?
            get() = preSelectedFilters

        override fun copy(sortOption: BaseSortOption?, filterCategories: List<FilterCategory>?): Search =
            Search(query, relatedCategory, preSelectedFilters, filterCategories, sortOption)

        override fun equals(other: Any?): Boolean =
            other is Search && other.query == query && other.relatedCategory == relatedCategory &&
                other.preSelectedFilters == preSelectedFilters && other.filterCategories == filterCategories &&
                other.sortOption == sortOption

        override fun hashCode(): Int =
            listOf(query, relatedCategory, preSelectedFilters, filterCategories, sortOption).hashCode()

        override fun toString(): String =
            "FilterQuery.Search(query=$query, filters=$filterCategories, sort=${sortOption?.sortName})"
    }
}
