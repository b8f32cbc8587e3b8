/*
 * Serves collection filtering and product listing from the FastSimonService API, turning its facet
 * arrays into FilterCategory lists and its result ids into Shopify products. Both public entry
 * points first run a one-time initial-info request that stores a cache key and tag prefixes, then
 * call the service; they log any exception and return an empty result instead of throwing. State
 * lives in the singleton object: page number, Shopify cursor and the more-results flag carry over
 * between calls, so a first-page call must come before next-page calls. Selected filters go back
 * to the service as a narrow string built from category titles and tags.
 */
package co.belvirex.app.search.utils.datasources.filter.fastSimon

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.FastSimonIntegration
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.constants.FastSimonConstants
import co.belvirex.app.search.utils.helpers.FastSimonHelper
import co.belvirex.app.search.utils.services.FastSimonService
import co.belvirex.app.search.utils.services.SOURCE_BELVIREX
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionQueries
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getLastCursor
import co.belvirex.app.utils.extensions.shopify.getProductsItems
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.ProductsAndRelatedCategories
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import java.net.URLEncoder

object FastSimonFilterDataSource : FilterDataSourceInterface {

    /**
     * Read once when the object is first initialized, so later settings changes are not seen here;
     * key and source, by contrast, are looked up from settings on every request.
     */
    private val storeId = getIntegration()?.storeId
    /**
     * Set after the first initial-info attempt whether it succeeded or failed, so that request is
     * made at most once for the life of this object.
     */
    private var alreadyFetchedCacheKey = false
    /**
     * Cache key from the initial-info response, sent with each filter-category request for a
     * collection; stays null if that request failed.
     */
    private var cacheKey: Int? = null
    /**
     * The list order decides which prefix formatFilterTitle strips when several prefixes match the
     * same tag.
     */
    private var tagPrefixesToAvoid: List<String>? = null
    /**
     * Lets getFormattedFilter recognize the categories facet by either its id or its display
     * title.
     */
    private val mapOfFacetIdsToTitles = mapOf(CATEGORIES_FILTER_ID to CATEGORIES_FILTER_TITLE)
    /**
     * Shared by the search facet request and collection paging; updatePageNum resets it to 1 on a
     * first-page call and adds 1 on each next-page call.
     */
    private var pageNum = 1
    /**
     * Shopify pagination cursor, used only when products are paged straight from the Shopify
     * collection; cleared on a first-page call.
     */
    private var cursor: String? = null
    /**
     * Also read once at initialization; when true, products always come from the ids the service
     * returns rather than from Shopify's collection paging.
     */
    private var shouldForceFastSimonOrdering = getIntegration()?.shouldForceFastSimonOrdering() ?: false
    /**
     * Backs canFetchMoreProducts: true after a page returned any product, false after an empty
     * page or a failed fetch, and false before the first fetch.
     */
    private var canFetchMoreResults = false

    override val canSort: Boolean = true
    override val canFetchMoreProducts: Boolean
        get() = canFetchMoreResults

    /**
     * Requires an enabled integration with key, store id and domain all present.
     */
    fun isEnabled(): Boolean {
        val fastSimonIntegration = getIntegration() ?: return false
        val key = getIntegration()?.key
        return fastSimonIntegration.enabled &&
                key != null &&
                fastSimonIntegration.storeId != null &&
                fastSimonIntegration.domain != null
    }

    /**
     * Returns the first enabled FastSimonIntegration from settings, or null when none is enabled.
     */
    private fun getIntegration(): FastSimonIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings()
            .filterIsInstance<FastSimonIntegration>()
            .firstOrNull { it.enabled }
            ?: return null
    }

    private fun getBaseCategoriesUrl(): String? {
        return getIntegration()?.baseUrl
    }

    /**
     * Any failure, including a second incomplete facet response, is logged and turned into an
     * empty list, so callers never see an exception.
     */
    override suspend fun fetchFilterCategories(filterQuery: FilterQuery): List<FilterCategory> {
        return try {
            getFilterCategoriesWithFacets(filterQuery)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "Failed to fetch Filter Categories", e)
            emptyList()
        }
    }

    override suspend fun fetchCollectionProductsAndRelatedCategories(
        filterQuery: FilterQuery.Collection,
        fetchNextPage: Boolean
    ): ProductsAndRelatedCategories {
        return try {
            val baseUrl = getBaseCategoriesUrl() ?: throw AsyncException.NullDataException("Failed to get collection products: baseUrl cannot be null")
            // Runs the one-time initial-info request before the first product fetch so cacheKey
            // and tagPrefixesToAvoid are in place; a failure there is rethrown and ends in the
            // empty result below.
            if (cacheKey == null && !alreadyFetchedCacheKey) {
                fetchInitialInfo(filterQuery.relatedCategoryData)
            }
            fetchProductsAndRelatedCategories(baseUrl, filterQuery, fetchNextPage)
        } catch (e: Exception) {
            LogHelper.logError(LogHelper.getTAG(this), "Failed to collection products", e)
            // An empty ProductsAndRelatedCategories is the failure result; canFetchMoreResults was
            // already cleared if the product fetch itself failed.
            ProductsAndRelatedCategories()
        }
    }

    /**
     * Entry point for both the first facet request and the retry from fetchCategories, which calls
     * back here with facetsRequired 2.
     */
    private suspend fun getFilterCategoriesWithFacets(filterQuery: FilterQuery, facetsRequired: Int = 1): List<FilterCategory> {
        val baseUrl = getBaseCategoriesUrl() ?: throw AsyncException.NullDataException("Failed to get filter categories: baseUrl cannot be null")
        if (cacheKey == null && !alreadyFetchedCacheKey) {
            fetchInitialInfo(filterQuery.relatedCategoryData)
        }
        return fetchCategories(baseUrl, filterQuery, facetsRequired)
    }

    private suspend fun fetchInitialInfo(relatedCategoryData: RelatedCategoryData?) {
        try {
            // Initial info comes from the integration's fixed service URL, not from the configured
            // baseUrl used by the later requests.
            val fastSimonService = RetrofitHelper.createClient(IntegrationValues.FAST_SIMON.url).create(
                FastSimonService::class.java
            )

            val result = fastSimonService.getInitialInfo(
                store = "instantsearchplus.myshopify.com",
                storeId = storeId ?: "",
                key = getIntegration()?.key ?: "",
                apiType = "json",
                src = getIntegration()?.source ?: SOURCE_BELVIREX,
                originalCategoryName = relatedCategoryData?.originalCategoryName,
                originalCategoryId = relatedCategoryData?.originalCategoryId,
                name = relatedCategoryData?.relatedCategoryName,
                id = relatedCategoryData?.relatedCategoryId,
                pos = relatedCategoryData?.position
            )
            alreadyFetchedCacheKey = true
            cacheKey = result.cacheKey
            // A value like "color:,,size:" becomes "color:" and "size:" before sorting; a null
            // field leaves the list null, so titles stay unchanged.
            tagPrefixesToAvoid = result.avoidTagPrefixes?.split(",")?.filter { it.isNotEmpty() }
                ?.sortedWith(FastSimonFilterDataSourceFetchInitialInfoInlinedSortedByDescendingClosure<String>())
        } catch (e: Exception) {
            // Marked as fetched before rethrowing so a failing request is not repeated on every
            // later call.
            alreadyFetchedCacheKey = true
            throw e
        }
    }

    @Suppress("ComplexCondition")
    private suspend fun fetchCategories(baseUrl: String, filterQuery: FilterQuery, facetsRequired: Int = 1): List<FilterCategory> {
        val apiKey = getIntegration()?.key ?: ""
        // Both branches yield the raw facets plus the completion flag that decides below whether
        // to use them or retry.
        val (facets, facetsCompleted) = when (filterQuery) {
            is FilterQuery.Collection -> {
                // The handle is encoded as a whole path, so handle "new-in" is sent as
                // "%2Fcollections%2Fnew-in".
                val collectionPath = URLEncoder.encode("/collections/" + filterQuery.collection.handle, "utf-8")
                val fastSimonService = RetrofitHelper.createClient(baseUrl).create(
                    FastSimonService::class.java
                )
                val result = fastSimonService.getFilterCategories(
                    facetsRequired = facetsRequired,
                    storeId = storeId.orEmpty(),
                    uuid = apiKey,
                    collectionId = filterQuery.collection.id,
                    categoryUrl = collectionPath,
                    cacheKey = cacheKey,
                    src = getIntegration()?.source ?: SOURCE_BELVIREX
                )
                result.facets to result.facetsCompleted
            }
            is FilterQuery.Search -> {
                val fastSimonService = RetrofitHelper.createClient(baseUrl).create(
                    FastSimonService::class.java
                )
                // Search queries get facets through the product search call; only facets and the
                // completion flag are used, so just 2 products per page are requested, at the
                // shared pageNum.
                val result = fastSimonService.searchProducts(
                    searchTerm = filterQuery.query,
                    storeId = storeId ?: "",
                    uuid = apiKey,
                    pageNum = pageNum,
                    src = getIntegration()?.source ?: SOURCE_BELVIREX,
                    productsPerPage = 2
                )
                result.facets to result.facetsCompleted
            }
        }
        // Incomplete facets trigger one retry with facetsRequired 2; if that is still incomplete,
        // the exception reaches fetchFilterCategories. For example, an incomplete first call
        // followed by a complete second one returns the second call's filters.
        return when {
            facetsCompleted == true -> facetsToFilters(facets)
            facetsRequired != 2 -> getFilterCategoriesWithFacets(filterQuery, 2)
            else -> throw AsyncException.FetchFailedException("Failed to fetch filter categories")
        }
    }

    private suspend fun fetchProductsAndRelatedCategories(baseUrl: String, filterQuery: FilterQuery.Collection, nextPage: Boolean): ProductsAndRelatedCategories {
        val apiKey = getIntegration()?.key ?: ""
        // The page number is updated before the request, so a call with nextPage false asks for
        // page 1 and each following nextPage call for 2, 3 and so on.
        updatePageNum(nextPage)
        try {
            val sortKey = (filterQuery.sortOption as? FastSimonSortOption)?.sortKey
            val fastSimonService = RetrofitHelper.createClient(baseUrl).create(
                FastSimonService::class.java
            )
            val searchResult = fastSimonService.getFilteredProductsIds(
                facetsRequired = 1,
                storeId = storeId.orEmpty(),
                key = apiKey,
                collectionId = filterQuery.collection.id,
                pageNum = pageNum,
                narrow = buildNarrow(filterQuery.filterCategories),
                productsPerPage = 18,
                sortBy = sortKey,
                src = getIntegration()?.source ?: SOURCE_BELVIREX
            )
            // With no forced ordering, relevancy or no sort, and no selected filters, the
            // service's item ids are not used and products are paged from the Shopify collection
            // itself, 18 at a time; otherwise the ids returned by the service are resolved to
            // Shopify products.
            val productsFromShopify = if (!shouldForceFastSimonOrdering &&
                (sortKey == null || sortKey == FastSimonConstants.SortOption.RELEVANCY.toString()) &&
                !filterQuery.hasFilters
            ) {
                // A first-page call restarts Shopify paging from the start of the collection.
                if (!nextPage) cursor = null
                val collectionPageQuery = CollectionQueries.queryForCollectionsWithProducts(listOf(RawIdHelper.toCollectionId(filterQuery.collection.id)), 18, cursor)
                val shopifyCollection = ShopifyHelper.performQuery(collectionPageQuery).nodes.filterIsInstance<Storefront.Collection>().firstOrNull()
                cursor = shopifyCollection?.getLastCursor()
                shopifyCollection?.getProductsItems() ?: emptyList()
            } else {
                // Items without an id are dropped before the ids are converted to Shopify product
                // ids.
                ShopifyProductsDataSource.findProductsById(
                    searchResult.items.mapNotNull { it.id?.let { RawIdHelper.toProductId(it) } },
                    ignoreSellingPlanMetafield = true
                )
            }
            // Any product on this page is taken to mean another page may exist; an empty page ends
            // paging.
            canFetchMoreResults = productsFromShopify.isNotEmpty()
            val relatedCategories = FastSimonHelper.getRelatedCategories(
                searchResult.relatedCategories
            )
            return ProductsAndRelatedCategories(
                productsFromShopify,
                relatedCategories
            )
        } catch (e: Exception) {
            // Cleared on failure so the caller stops asking for more pages, then the exception is
            // rethrown.
            canFetchMoreResults = false
            throw e
        }
    }

    /**
     * Each facet element is a list whose String item names the category and whose list item holds
     * value entries; the name must come before the entries because categoryId is read while they
     * are processed. For ["Color", [["Red", 5.0], ["Blue", 2.0]]] this gives category Color with
     * filters Red (count 5) and Blue (count 2).
     */
    private fun facetsToFilters(facets: List<List<Any?>?>?): List<FilterCategory> {
        val facetCategories = mutableListOf<FilterCategory>()
        facets?.forEach { facetElement ->
            val filters = ArrayList<Filter>()
            var categoryId = ""
            var categoryTag: String?
            var count: Int?
            facetElement?.forEach { item ->
                if (item is String) {
                    categoryId = item
                } else if (item is List<*>) {
                    item.forEach { pair ->
                        if (pair is List<*> && pair.size >= 2) {
                            // The count is only kept when it arrives as a Double; any other type
                            // leaves it null.
                            count = (pair[1] as? Double)?.toInt()
                            // For the categories facet an entry such as ["123", 4.0, "Shoes"]
                            // yields tag "Shoes" from index 2 and collectionId "123" from index 0;
                            // other facets take the tag from index 0 and have no collectionId.
                            val isCollectionId = categoryId.equals(CATEGORIES_FILTER_ID, ignoreCase = true)
                            categoryTag = (pair[if (isCollectionId) CATEGORIES_FILTER_ITEM_TAG_INDEX else 0] as? String) ?: ""
                            val filterTitle = (pair.firstOrNull() as? String) ?: ""
                            filters.add(
                                Filter(
                                    title = formatFilterTitle(categoryTag ?: ""),
                                    categoryTitle = "",
                                    tag = categoryTag ?: "",
                                    countInt = count,
                                    collectionId = if (isCollectionId) filterTitle else null
                                )
                            )
                        }
                    }
                }
            }
            // A category is added even when no entry formed a filter, with title "" if the element
            // had no String item.
            facetCategories.add(
                FilterCategory(
                    title = categoryId,
                    filters = filters
                )
            )
        }
        // Store-specific removal runs after all categories are built and edits the list in place.
        filtersCategoriesCustomizations(facetCategories)
        return facetCategories
    }

    private fun filtersCategoriesCustomizations(filtersCategories: MutableList<FilterCategory>) {
        // Only applies when the ShopifyStoreRepository flag checked here is set; otherwise every
        // category is kept.
        if (ShopifyStoreRepository.isPetalAndPup) {
            filtersCategories.removeAll(FastSimonFilterDataSourceFiltersCategoriesCustomizationsClosure)
        }
    }

    /**
     * Strips the first matching prefix, ignoring case, plus the leading whitespace after it: with
     * prefix "color:" the tag "Color: Red" becomes "Red". Without prefixes or a match the tag is
     * returned unchanged.
     */
    private fun formatFilterTitle(tag: String): String {
        val prefix = tagPrefixesToAvoid?.firstOrNull { tag.startsWith(it, ignoreCase = true) } ?: return tag
        return tag.removeRange(0, prefix.length).trimStart()
    }

    /**
     * Joins every selected filter as a [title, value] pair with ", ", so Color with Red and Blue
     * gives [["Color","Red"], ["Color","Blue"]]; null or empty input gives an empty string.
     */
    private fun buildNarrow(filterCategories: List<FilterCategory>?): String {
        return if (filterCategories.isNullOrEmpty()) {
            ""
        } else {
            "[${filterCategories.flatMap { category -> category.filters.map { filter -> getFormattedFilter(category.title, filter)} }.joinToString()}]"
        }
    }

    /**
     * Category filters, matched by id "Categories" in any case or by title "SHOP BY", send their
     * collectionId, or "" when it is null; all other filters send their tag.
     */
    private fun getFormattedFilter(categoryTitle: String?, filter: Filter): String {
        return if (categoryTitle.equals(CATEGORIES_FILTER_ID, ignoreCase = true) ||
            categoryTitle == mapOfFacetIdsToTitles[CATEGORIES_FILTER_ID]
        ) {
            "[\"$categoryTitle\",\"${filter.collectionId.orEmpty()}\"]"
        } else {
            "[\"$categoryTitle\",\"${filter.tag}\"]"
        }
    }

    private fun updatePageNum(nextPage: Boolean) {
        pageNum = if (!nextPage) 1 else pageNum + 1
    }

    /**
     * Facet id used for collection categories; facetsToFilters and getFormattedFilter compare
     * against it ignoring case.
     */
    private const val CATEGORIES_FILTER_ID = "Categories"
    private const val CATEGORIES_FILTER_TITLE = "SHOP BY"
    /**
     * Position of the tag inside a categories facet entry; index 0 of that entry holds the
     * collection id.
     */
    private const val CATEGORIES_FILTER_ITEM_TAG_INDEX = 2
    private const val SIZING_FILTER_TITLE = "sizing"
}
