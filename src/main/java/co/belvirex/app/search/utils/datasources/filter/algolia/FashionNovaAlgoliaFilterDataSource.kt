/*
 * Builds Algolia filter strings, facet filter lists and display filter options for one storefront,
 * and is active only when its integration is enabled and configured, the store flag is set and
 * Algolia sort and filter is on. On the way in, getFilterCategoryValues reads raw facet values
 * from an Algolia response and hands them to private formatters that produce display Filters. The
 * titles and tags of those Filters are read back later. On the way out, selected FilterCategories
 * become either a boolean string of tag clauses (getCollectionFilters) or nested facet filter
 * lists (getFacetFilters). Categories are told apart by their title, matched against the private
 * constants at the end, and by facet names from getFilterCategoryNameToFacetMap; all tag-backed
 * facets share the single tagsPrefix attribute.
 */
package co.belvirex.app.search.utils.datasources.filter.algolia

import co.belvirex.app.search.utils.constants.FashionNovaAlgoliaConstants
import co.belvirex.app.utils.repositories.algoliainitializer.AlgoliaInitializerRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.utilities.extensions.kotlin.containsAny
import co.belvirex.utilities.extensions.kotlin.doIfNotBlank
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet

object FashionNovaAlgoliaFilterDataSource : BaseAlgoliaFilterDataSource() {

    /**
     * All four conditions must hold, and a null integration counts as disabled because orFalse
     * turns the null checks into false.
     */
    override fun isEnabled(): Boolean =
        integration?.enabled.orFalse() &&
                integration?.isConfigured.orFalse() &&
                ShopifyStoreRepository.isFashionNovaProd &&
                AlgoliaInitializerRepository.isEnabledForSortAndFilter

    override val canSort: Boolean
        get() = true

    /**
     * Maps the options.size facet key to the all_sizes_array name, which getCustomFilters routes
     * to getSizeFilters.
     */
    override val facetsCustomFilter: Map<String, String> = mapOf(
        OPTIONS_SIZE to ALL_SIZES_ARRAY
    )

    /**
     * Only categories whose mapped facet name starts with tagsPrefix add anything; every other
     * category, including an unknown title mapped to an empty name, leaves the accumulator
     * unchanged. Clauses within a category are ORed and categories are joined with AND. For
     * example, Division with Womens and Mens, then Sale, gives "(P:WOMENS OR P:Mens) AND P:Sale",
     * with P standing for tagsPrefix. A null query or null category list yields an empty string.
     */
    override fun getCollectionFilters(filterQuery: FilterQuery.Collection?): String =
        filterQuery?.filterCategories
            ?.fold(initial = "") { totalFilters, filterCategory ->
                // Return early if the filter category has no selected options
                if (filterCategory.filters.isEmpty()) return@fold totalFilters

                val facetName = getFilterCategoryNameToFacetMap()[filterCategory.title].orEmpty()
                val isAttributeInTag = facetName.startsWith(tagsPrefix)

                // If attribute is in tag collect facet filters from tags and add them into totalFilters
                if (isAttributeInTag) {
                    // The copy is mutable so the first clause can be removed and written without a
                    // leading OR.
                    val tagFiltersList = getTagFilters(filterCategory).toMutableList()
                    if (tagFiltersList.isNotEmpty()) {
                        val joinedTagFilters = StringBuilder().apply {
                            // The separator is needed only when an earlier category has already
                            // produced text.
                            if (totalFilters.isNotBlank()) {
                                append(" AND ")
                            }
                            val firstFilter = tagFiltersList.removeAt(0)
                            // A single clause is written bare; two or more are wrapped in
                            // parentheses so the surrounding AND treats them as one group.
                            if (tagFiltersList.isEmpty()) {
                                append(firstFilter)
                            } else {
                                append("(")
                                append(firstFilter)
                                tagFiltersList.forEach {
                                    append(" OR $it")
                                }
                                append(")")
                            }
                        }.toString()
                        return@fold totalFilters + joinedTagFilters
                    }
                }

                totalFilters
            }.orEmpty()

    /**
     * getFacets may list several tag-prefixed facets. They collapse into one tagsPrefix attribute
     * because all tag values come back under that attribute, and the set drops duplicates.
     */
    override fun getFilterCategoriesQueryFacets(): Set<Attribute> =
        buildSet {
            val smartCollectionFacets = getFacets()
            val filterCategoryFacets = smartCollectionFacets
                // Remove tag-prefixed facets, since the tags prefix itself is added as a single facet
                .filterNot { it.startsWith(tagsPrefix) }
                .plus(tagsPrefix)
                .map { Attribute(it) }
            addAll(filterCategoryFacets)
        }

    /**
     * Looks up the response facets for the category and passes their values to getCustomFilters.
     * The formatter is chosen by the original facetCategory, so every tag-prefixed category
     * receives all tag values and keeps only the ones it recognises.
     */
    override fun getFilterCategoryValues(
        facetCategory: String,
        facetFilters: Map<Attribute, List<Facet>>,
        filterCategoryName: String,
        filterCategories: MutableList<FilterCategory>
    ): List<Filter> {
        // Find the filtering attribute in tag, if we have tag in facet category then filter attribute will be the tags prefix otherwise it will be the facet category itself
        val filterAttribute = if (facetCategory.startsWith(tagsPrefix)) {
            tagsPrefix
        } else {
            facetCategory
        }
        // Get all the facets, if no facets found we will return as empty list
        val facets = facetFilters[Attribute(filterAttribute)]?.map { facet ->
            facet.value.split(":")[0]
        } ?: emptyList()
        // Get custom and regular filters for selected collection of selected filter
        return getCustomFilters(facetCategory, facets)
    }

    /**
     * Algolia treats the outer list as AND and each inner list as OR. The collection's own facet
     * filter, when getAlgoliaFacetFilter returns one, becomes a one-element group. After it, each
     * selected category becomes one OR group built from its options by getSelectedFilterOptions.
     */
    override fun getFacetFilters(filterQuery: FilterQuery.Collection): List<List<String>> {
        val smartCollection = filterQuery.collection

        val smartCollectionFacets =
            listOfNotNull(getAlgoliaFacetFilter(smartCollection)?.let { listOf(it) })
        val selectedFilterCategoriesFacets =
            filterQuery.filterCategories?.mapNotNull selectedFilterCategoriesFacets@{ filterCategory ->
                // Try to find the filtering category in filterCategoryNameToFacetMap, if not found
                // an empty facet name is used
                val facetName = getFilterCategoryNameToFacetMap()[filterCategory.title].orEmpty()
                // Skip categories without selected filters
                if (filterCategory.filters.isEmpty().not()) {
                    getSelectedFilterOptions(filterCategory, facetName)
                } else {
                    return@selectedFilterCategoriesFacets null
                }
            }.orEmpty()

        return buildList<List<String>> {
            addAll(smartCollectionFacets)
            addAll(selectedFilterCategoriesFacets)
        }
    }

    /**
     * Turns one category's selections into facet strings of the form name:value, choosing the
     * format by the category title.
     */
    override fun getSelectedFilterOptions(filterCategory: FilterCategory, facetName: String): List<String> {
        return buildList {
            when(filterCategory.title) {
                // Each selected size title expands through sizeToNameMap to all matching raw size
                // keys, so picking one size matches every variant; a title missing from the map
                // adds nothing.
                SIZE -> {
                    filterCategory.filters.forEach { filter ->
                        // Try to find all sizes which are related to selected size
                        FashionNovaAlgoliaConstants.sizeToNameMap[filter.title]?.let { allSizes ->
                            val selectedSizesQuery = allSizes.map { key ->
                                "$facetName:$key"
                            }
                            // Add sizes in query one after another
                            addAll(selectedSizesQuery)
                        }
                    }
                }
                // Colors use the literal tags attribute and the filter's tag, not facetName or the
                // title.
                COLOR -> {
                    // Add selected colors as tags
                    addAll(filterCategory.filters.map { filter -> "tags:${filter.tag}" })
                }
                // One clause is added however many availability options are selected.
                AVAILABILITY -> {
                    // Facet name of availability is id name and should always be true
                    add("$facetName:true")
                }
                else -> {
                    // Add selected filters with attribute name and filter value
                    // such as `division:Mens`
                    addAll(filterCategory.filters.map { filter -> "$facetName:${filter.title}" })
                }
            }
        }
    }

    /**
     * Chooses a formatter by exact facet name. Any other facet lists its values sorted
     * lexicographically, with title and tag both equal to the raw value.
     */
    private fun getCustomFilters(facetCategory: String, filterOptions: List<String>): List<Filter> {
        return when {
            facetCategory == "$tagsPrefix.division" -> {
                getDivisionFilters(filterOptions)
            }
            facetCategory == ALL_SIZES_ARRAY -> {
                getSizeFilters(filterOptions)
            }
            facetCategory == "$tagsPrefix.colorFam" -> {
                getColorFilters(filterOptions)
            }
            facetCategory == "$tagsPrefix.wash" -> {
                getWashFilters(filterOptions)
            }
            facetCategory == "price_range" -> {
                getPriceRangeFilters(filterOptions)
            }
            facetCategory == "$tagsPrefix.sale" -> {
                getOnSaleFilters(filterOptions)
            }
            // Availability always yields one fixed option, even when no facet values were
            // returned.
            facetCategory == "inventory_available" -> {
                listOf(Filter("Available", null, "Available"))
            }
            else -> {
                filterOptions
                    .sorted()
                    .map { Filter(title = it, imageSource = null, tag = it) }
            }
        }
    }

    /**
     * Curve needs both WOMENS and Plus to be present, so Plus alone adds nothing. The titles
     * Womens, Curve and Mens are the ones getTagFilters later matches.
     */
    private fun getDivisionFilters(tags: List<String>): List<Filter> = mutableListOf<Filter>().apply {
        val divisionTags = tags.distinct()
        if (divisionTags.contains("WOMENS")) {
            add(Filter(title = "Womens", imageSource = null, tag = "Womens"))
            if (divisionTags.contains("Plus")) {
                add(Filter(title = "Curve", imageSource = null, tag = "Curve"))
            }
        }
        if (divisionTags.contains("Mens")) {
            add(Filter(title = "Mens", imageSource = null, tag = "Mens"))
        }
    }

    /**
     * Only sizes listed in sizesOrder are shown, in that order, and all others are dropped. Each
     * option shows the nameToSizeMap name when one exists but keeps the raw size as its tag. If a
     * display title is already used, later raw sizes mapping to it are skipped.
     */
    private fun getSizeFilters(sizes: List<String>): List<Filter> =
        mutableListOf<Filter>().apply {
            val usedSizes = mutableSetOf<String>()

            sizes
                .distinct()
                .toMutableList()
                .also { remainingSizes ->
                    // Display sizes in proper order following sizesOrder array
                    FashionNovaAlgoliaConstants.sizesOrder
                        .filter { sizeOrder -> remainingSizes.contains(sizeOrder) }
                        .forEach { size ->
                            remainingSizes.remove(size)

                            // Check if we have name for size in nameToSizeMap if yes
                            // sizeToDisplay will be same as name of size,
                            // else sizeToDisplay will be size
                            val mappedSize = FashionNovaAlgoliaConstants.nameToSizeMap[size]
                            val sizeToDisplay = mappedSize ?: size

                            // An unmapped 33 is shown as separate 32 and 34 options, each added
                            // only if not yet present. For example, with unmapped raw sizes 32 and
                            // 33 and 32 earlier in sizesOrder, the first gives 32 and the second
                            // adds only 34.
                            if (mappedSize == null && size == "33") {
                                val waist32Size = "32"
                                if (usedSizes.add(waist32Size)) {
                                    add(Filter(title = waist32Size, imageSource = null, tag = waist32Size))
                                }

                                val waist34Size = "34"
                                if (usedSizes.add(waist34Size)) {
                                    add(Filter(title = waist34Size, imageSource = null, tag = waist34Size))
                                }
                            } else {
                                // Don't add size if we already have such size displayed
                                if (usedSizes.contains((sizeToDisplay))) {
                                    return@forEach
                                }

                                usedSizes.add(sizeToDisplay)

                                val displayFilter = Filter(sizeToDisplay, imageSource = null, tag = size)
                                add(displayFilter)
                            }
                        }
                }
        }

    /**
     * Colors appear in colorsOrder order, titled by colorsMap with the raw value kept as tag. A
     * value missing from either colorsOrder or colorsMap is dropped.
     */
    private fun getColorFilters(colors: List<String>): List<Filter> =
        mutableListOf<Filter>().apply {
            val usedColors = colors.distinct()
            // Show colors in order following colorsOrder array
            FashionNovaAlgoliaConstants
                .colorsOrder
                .filter { usedColors.contains(it) }
                .forEach { color ->
                    val colorValue = FashionNovaAlgoliaConstants.colorsMap[color]
                    if (colorValue != null) {
                        add(Filter(colorValue, null, color))
                    }
                }
        }

    /**
     * Two raw tag spellings fold into each wash option, always in light, medium, dark order. The
     * titles equal the LIGHT_WASH, MEDIUM_WASH and DARK_WASH constants that getTagFilters compares
     * against.
     */
    private fun getWashFilters(colors: List<String>) =
        mutableListOf<Filter>().apply {
            colors
                .distinct()
                .let { distinctColors ->
                    if (distinctColors.containsAny("Color-LightWash", "Color-LightBlueWash")) {
                        add(
                            Filter(
                                title = "Light Wash",
                                imageSource = null,
                                tag = "Light Wash"
                            )
                        )
                    }
                    if (distinctColors.containsAny("Color-MediumWash", "Color-MediumBlueWash")) {
                        add(
                            Filter(
                                title = "Medium Wash",
                                imageSource = null,
                                tag = "Medium Wash"
                            )
                        )
                    }
                    if (distinctColors.containsAny("Color-DarkWash", "Color-DarkBlueWash")) {
                        add(
                            Filter(
                                title = "Dark Wash",
                                imageSource = null,
                                tag = "Dark Wash"
                            )
                        )
                    }
                }
        }

    /**
     * Only prices listed in pricesOrder are kept, in that order, with title and tag both set to
     * the raw value.
     */
    private fun getPriceRangeFilters(prices: List<String>): List<Filter> =
        mutableListOf<Filter>().apply {
            // Display the prices in order following pricesOrder array
            prices
                .distinct()
                .let { distinctPrices ->
                    FashionNovaAlgoliaConstants.pricesOrder
                        .filter { distinctPrices.contains(it) }
                        .forEach { price ->
                            add(
                                Filter(
                                    title = price,
                                    imageSource = null,
                                    tag = price
                                )
                            )
                        }
                }
        }

    /**
     * One On Sale option appears when any facet value is exactly Sale.
     */
    private fun getOnSaleFilters(tags: List<String>): List<Filter> {
        return if (tags.contains("Sale")) {
            listOf(Filter(title = "On Sale", imageSource = null, tag = "On Sale"))
        } else {
            emptyList()
        }
    }

    /**
     * Builds the clauses for one tag-backed category from its selected filters. Titles outside the
     * four handled categories yield an empty list, so getCollectionFilters adds nothing for them.
     */
    private fun getTagFilters(filterCategory: FilterCategory) =
        mutableListOf<String>().apply {
            val selectedFilters = filterCategory.filters
            when (filterCategory.title) {
                DIVISION -> {
                    val distinctFilters = selectedFilters.map { it.title }.distinct()
                    when {
                        // Display curve products if Curve is selected
                        distinctFilters.contains("Curve") -> {
                            // Curve wins over Womens because only the first matching branch runs.
                            // With both selected, only the WOMENS AND Plus clause is added, which
                            // narrows results to curve products.
                            add("($tagsPrefix:WOMENS AND $tagsPrefix:Plus)")
                        }
                        // Display only women products
                        distinctFilters.contains("Womens") -> {
                            add("$tagsPrefix:WOMENS")
                        }
                    }

                    // Display men products
                    if (distinctFilters.contains("Mens")) {
                        // Mens is checked separately, so Womens and Mens together give two clauses
                        // that getCollectionFilters joins with OR.
                        add("$tagsPrefix:Mens")
                    }
                }
                COLOR -> {
                    // Uses each filter's tag, which getColorFilters set to the raw color value;
                    // blank tags are skipped.
                    selectedFilters.forEach {
                        it.tag.doIfNotBlank { colorTag ->
                            add("$tagsPrefix:$colorTag")
                        }
                    }
                }
                // Each selected wash title expands to a parenthesised OR of its two raw tag
                // spellings, mirroring the grouping in getWashFilters.
                WASH -> {
                    selectedFilters
                        .map { it.title }
                        .distinct()
                        .let { washes ->
                            if (washes.contains(LIGHT_WASH)) {
                                val lightWashFilterQuery = "($tagsPrefix:Color-LightWash OR $tagsPrefix:Color-LightBlueWash)"
                                add(lightWashFilterQuery)
                            }

                            if (washes.contains(MEDIUM_WASH)) {
                                val mediumWashFilterQuery = "($tagsPrefix:Color-MediumWash OR $tagsPrefix:Color-MediumBlueWash)"
                                add(mediumWashFilterQuery)
                            }

                            if (washes.contains(DARK_WASH)) {
                                val darkWashFilterQuery = "($tagsPrefix:Color-DarkWash OR $tagsPrefix:Color-DarkBlueWash)"
                                add(darkWashFilterQuery)
                            }
                        }
                }
                // One clause is added whatever sale options are selected.
                SALE -> {
                    val onSale = "$tagsPrefix:Sale"
                    add(onSale)
                }
            }
        }

    /**
     * Facet name that getCustomFilters routes to getSizeFilters and that facetsCustomFilter maps
     * from options.size.
     */
    private const val ALL_SIZES_ARRAY = "all_sizes_array"

    // Filter categories
    private const val DIVISION = "Division"
    /**
     * These values must equal FilterCategory titles exactly, since the when branches compare
     * titles by string equality.
     */
    private const val SIZE = "Size"
    private const val COLOR = "Color"
    private const val WASH = "Wash"
    private const val SALE = "Sale"
    private const val AVAILABILITY = "Availability"

    // Filter options
    private const val LIGHT_WASH = "Light Wash"
    /**
     * Like LIGHT_WASH, these equal the titles getWashFilters produces, which getTagFilters
     * compares selected titles against.
     */
    private const val MEDIUM_WASH = "Medium Wash"
    private const val DARK_WASH = "Dark Wash"

    // Facets
    private const val OPTIONS_SIZE = "options.size"
}
