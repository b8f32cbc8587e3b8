package co.belvirex.app.search.utils.sealedclasses

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.settings.Filter

/**
 * Groups the store's very specific "Color" tags into broader filters to show the user.
 * A filter such as "Red" matches every tag listed for it,
 * e.g. "Wine", "Burgundy", "Red", "DarkRed", "Cherry", "BrightRed".
 * Tags not listed in any filter are treated as uncategorized.
 */
sealed class UrbanPlanetColorFilter {

    abstract val colors: List<String>

    /**
     * The object's class name is both the shown name and the identifier, so renaming an object
     * renames the filter.
     */
    private val filterName: String get() = javaClass.simpleName

    private fun toFilter(): Filter {
        return Filter(
            displayName = filterName,
            default = null,
            identifier = filterName,
            sortOrder = 10
        )
    }

    companion object {
        private val isEnglishStore: Boolean get() = ShopifyStoreRepository.isUrbanPlanetEnglishStore()
        private val isFrenchStore: Boolean get() = ShopifyStoreRepository.isUrbanPlanetFrenchStore()

        /**
         * Recomputed on every read so a store switch is picked up. Only object subclasses are
         * listed, since mapNotNull drops any other. Neither store yields no filters.
         */
        private val currentStoreColorFilters: List<UrbanPlanetColorFilter>
            get() = when {
                isEnglishStore -> UrbanPlanetEnglishColorFilter::class.sealedSubclasses.mapNotNull { it.objectInstance }
                isFrenchStore -> UrbanPlanetFrenchColorFilter::class.sealedSubclasses.mapNotNull { it.objectInstance }
                else -> emptyList()
            }

        val currentStoreFilters: List<Filter> get() = currentStoreColorFilters.map {
            it.toFilter()
        }

        fun getColorsFromFilterName(filterName: String): List<String> {
            // Case-insensitive match. An unknown name yields an empty list.
            val filter = currentStoreColorFilters.firstOrNull { it.filterName.equals(filterName, ignoreCase = true) }
            return filter?.colors ?: emptyList()
        }
    }
}
