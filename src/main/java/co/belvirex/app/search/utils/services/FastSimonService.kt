package co.belvirex.app.search.utils.services

import co.belvirex.app.search.models.responses.fastSimon.FastSimonFilterCategoryResponse
import co.belvirex.app.search.models.responses.fastSimon.FastSimonFilteredProductsResponse
import co.belvirex.app.search.models.responses.fastSimon.FastSimonInitialInfoResponse
import co.belvirex.app.search.models.responses.fastSimon.FastSimonPopularSearchTerms
import co.belvirex.app.search.models.responses.fastSimon.FastSimonProduct
import co.belvirex.app.search.models.responses.fastSimon.FastSimonResult
import co.belvirex.app.search.models.responses.fastSimon.FastSimonTrendingSearchTerms

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Sent as prev_up_type whenever getInitialInfo is called without an explicit value.
 */
private const val PREV_UP_TYPE = 41

/**
 * Default src value for every endpoint below.
 */
internal const val SOURCE_BELVIREX = "belvirex"

interface FastSimonService {
    /**
     * Fetches a collection's filter categories.
     *
     * Example: http://categories.instantsearchplus.com/categories_navigation?facets_required=1&store_id=STORE_ID&UUID=UUID&src=belvirex&category_id=COLLECTION_ID&category_url=COLLECTION_HANDLE&cdn_cache_key=CACHE_KEY
     */
    @GET("categories_navigation")
    suspend fun getFilterCategories(
        // Whether to retrieve distinct facets due to filters. 0 = do not retrieve, 1 = retrieve
        @Query("facets_required") facetsRequired: Int,
        @Query("store_id") storeId: String,
        @Query("UUID") uuid: String,
        // Collection id
        @Query("category_id") collectionId: String,
        // Collection handle
        @Query("category_url") categoryUrl: String,
        // Optional unique key to help invalidate FastSimon's cached list of products
        @Query("cdn_cache_key") cacheKey: Int? = null,
        @Query("src") src: String = SOURCE_BELVIREX,
    ): FastSimonFilterCategoryResponse

    /**
     * Fetches products based on a collection and narrow strings (filters chosen by user).
     * The request will only return an ordered lists of products by product ids and its links--products' collection ids and collection handle
     * GET https://categories.instantsearchplus.com/categories_navigation?facets_required=1&store_id=STORE_ID&UUID=UUID&category_id=COLLECTION_ID&cdn_cache_key=CACHE_KEY&narrow=NARROW&src=belvirex&page_num=1&products_per_page=50&sort_by=f_bestselling%3Adesc
     */
    @GET("categories_navigation")
    suspend fun getFilteredProductsIds(
        // Whether to retrieve distinct facets due to filters. 0 = do not retrieve, 1 = retrieve
        @Query("facets_required") facetsRequired: Int,
        @Query("store_id") storeId: String,
        @Query("UUID") key: String,
        // Collection id
        @Query("category_id") collectionId: String,
        // Page number
        @Query("page_num") pageNum: Int,
        // Filters that the user has chosen
        @Query("narrow") narrow: String,
        // Number of products to return
        @Query("products_per_page") productsPerPage: Int,
        // Sort order
        @Query("sort_by") sortBy: String?,
        @Query("cdn_cache_key") cacheKey: Int? = null,
        @Query("src") src: String = SOURCE_BELVIREX,
    ): FastSimonFilteredProductsResponse

    /**
     * Fetches initial information
     * Example: https://api04.instantsearchplus.com/load?l=https%3A%2F%2Fstore.example&store_id=STORE_ID&UUID=UUID&api_type=search&src=belvirex
     */
    @GET("load")
    suspend fun getInitialInfo(
        @Query("l") store: String,
        @Query("store_id") storeId: String,
        @Query("UUID") key: String,
        @Query("api_type") apiType: String,
        @Query("src") src: String = SOURCE_BELVIREX,
        // The name of the collection you are navigating from
        @Query("original_category_name") originalCategoryName: String? = null,
        // The id of the collection you are navigating from
        @Query("original_category_id") originalCategoryId: String? = null,
        // The name of the collection you are currently browsing
        @Query("name") name: String? = null,
        // The id of the collection you are currently browsing
        @Query("id") id: String? = null,
        // Default is 41. Need to double check what each number indicates
        @Query("prev_up_type") prevUpType: Int = PREV_UP_TYPE,
        @Query("pos") pos: Int? = null,
    ): FastSimonInitialInfoResponse

    /**
     * cacheKey and withCategories are left out of the query when null.
     */
    @GET("ac")
    suspend fun getPopularProducts(
        @Query("q") searchTerm: String,
        @Query("store_id") storeId: String,
        @Query("UUID") uuid: String,
        // Optional parameter, used for invalidation of products in the result with a unique key
        @Query("cdn_cache_key") cacheKey: Int? = null,
        // Optional parameter, If products should also contain the collection they belong to
        @Query("with_categories") withCategories: String? = null,
        @Query("src") src: String = SOURCE_BELVIREX,
    ): FastSimonResult

    @GET
    suspend fun getPopularSearchTerms(
        @Url
        url: String = "suggest",
        @Query("q") searchTerm: String,
        @Query("l") storeUrl: String,
        @Query("src") src: String = SOURCE_BELVIREX,
    ): FastSimonPopularSearchTerms

    /**
     * Returns a bare JSON list rather than a wrapper object. c is sent as 1 unless given.
     */
    @GET("pop")
    suspend fun getTrendingCollections(
        @Query("store_id") storeId: String,
        @Query("UUID") key: String,
        @Query("cdn_cache_key") cacheKey: Int? = null,
        @Query("api_type") apiType: String,
        @Query("c") c: Int = 1,
        @Query("src") src: String = SOURCE_BELVIREX,
    ): List<FastSimonProduct>

    /**
     * Same pop endpoint as getTrendingCollections. The parameter named json fills api_type.
     */
    @GET("pop")
    suspend fun getTrendingSearches(
        @Query("store_id") storeId: String,
        @Query("UUID") uuid: String,
        @Query("api_type") json: String,
        @Query("src") src: String = SOURCE_BELVIREX,
    ): FastSimonTrendingSearchTerms

    @GET("full_text_search?with_product_attributes=1")
    suspend fun searchProducts(
        @Query("q") searchTerm: String,
        @Query("store_id") storeId: String,
        @Query("UUID") uuid: String,
        @Query("page_num") pageNum: Int,
        @Query("sort_by") sortBy: String? = null,
        @Query("src") src: String = SOURCE_BELVIREX,
        @Query("facets_required") facetsRequired: Int? = null,
        @Query("narrow") narrow: String? = null,
        @Query("products_per_page") productsPerPage: Int? = null,
    ): FastSimonResult

    @GET("?with_product_attributes=1")
    suspend fun searchProductsWithAutoComplete(
        @Query("q") searchTerm: String,
        @Query("store_id") storeId: String,
        @Query("UUID") uuid: String,
        @Query("page_num") pageNum: Int,
        @Query("src") src: String = SOURCE_BELVIREX,
    ): FastSimonResult
}
