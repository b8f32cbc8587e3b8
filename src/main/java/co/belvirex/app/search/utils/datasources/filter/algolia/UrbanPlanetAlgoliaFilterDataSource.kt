/*
 * Supplies Algolia filter settings for the UrbanPlanet store. It applies only when the integration
 * is enabled and configured, the store is UrbanPlanet, and Algolia sort and filter is switched on.
 * The color facets are not shown as Algolia reports them. They are replaced by the store's own
 * color groups, and a selected group is expanded back into its separate colors for the query.
 * Because this is a singleton, a flag shared between calls ensures the groups appear only once in
 * each category build.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import co.belvirex.app.search.utils.sealedclasses.UrbanPlanetColorFilter
import co.belvirex.app.utils.repositories.algoliainitializer.AlgoliaInitializerRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.equalsToAny
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet

object UrbanPlanetAlgoliaFilterDataSource : BaseAlgoliaFilterDataSource() {

    override fun isEnabled(): Boolean {
        return integration?.enabled.orFalse() &&
                integration?.isConfigured.orFalse() &&
                ShopifyStoreRepository.isUrbanPlanet &&
                AlgoliaInitializerRepository.isEnabledForSortAndFilter
    }

    override fun getCollectionFilters(filterQuery: FilterQuery.Collection?): String {
        // The filterQuery argument is ignored, so every collection gets this same condition, which
        // excludes the West warehouse and items with no stock.
        return "NOT options.warehouse:West AND inventory_quantity > 0"
    }

    // region Color Handling for Filters

    override val canSort: Boolean
        get() = true

    /**
     * Reset at the start of each getFilterCategories call, so the color groups can appear again in
     * every new category build.
     */
    private var urbanPlanetColorsAdded = false


    override fun getFilterCategories(facetFilters: Map<Attribute, List<Facet>>): List<FilterCategory> {
        urbanPlanetColorsAdded = false
        return super.getFilterCategories(facetFilters)
    }

    override fun getFilterCategoryValues(
        facetCategory: String,
        facetFilters: Map<Attribute, List<Facet>>,
        filterCategoryName: String,
        filterCategories: MutableList<FilterCategory>
    ): List<Filter> {
        // "options.couleur" and "options.color" both match here. The first one reached gets the
        // full color list and the second gets an empty list, so a store with both facets doesn't
        // list the colors twice.
        return if (facetCategory.isCustomFilter()) {
            if (urbanPlanetColorsAdded) {
                // Colors have already been added; so don't repeat for Color and Couleur
                emptyList()
            } else {
                urbanPlanetColorsAdded = true
                UrbanPlanetColorFilter.currentStoreFilters
            }
        } else {
            super.getFilterCategoryValues(
                facetCategory,
                facetFilters,
                filterCategoryName,
                filterCategories
            )
        }
    }

    override fun getSelectedFilterOptions(
        filterCategory: FilterCategory,
        facetName: String
    ): List<String> {
        // For example, if getColorsFromFilterName returns [A, B] for a selected title under
        // "options.color", the result is "options.color:A" and "options.color:B".
        return if (facetName.isCustomFilter()) {
            // Each color filter title is expanded into its individual colors
            filterCategory
                .filters
                .map {
                    UrbanPlanetColorFilter.getColorsFromFilterName(it.title)
                }.flatten()
                .map { "$facetName:$it" }
        } else {
            super.getSelectedFilterOptions(filterCategory, facetName)
        }
    }

    private fun String.isCustomFilter(): Boolean =
        listOf(
            "options.couleur",
            "options.color"
        ).equalsToAny(this)

    // endregion Color Handling
}
