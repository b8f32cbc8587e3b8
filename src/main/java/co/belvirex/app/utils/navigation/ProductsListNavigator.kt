/*
 * Builds the intent of the products list screen for a collection or a search, and can start it.
 * openProductsListActivity folds each pair of alias parameters into one value and hands them to
 * getProductsListActivityIntent, which asks Screens for the PRODUCTS_LIST intent. It then puts
 * each non-null value as an extra under the companion's keys. Screens.start then launches that
 * intent with the chosen options bundle.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import co.belvirex.utilities.models.QueryParameters
import com.belvirex.tracker.events.CollectionViewSource

/**
 * Opens the products list (`ProductsListActivity` of the search module) of a collection (given, or
 * by raw id or handle) or of a search. The source may be given as the second argument or by name as
 * `source` or `collectionViewSource`; the collection as `collection` or `productsList`; the
 * transition options as `activityOptions` or `bundle`.
 */
class ProductsListNavigator {

    fun openProductsListActivity(
        context: Context,
        source: CollectionViewSource? = null,
        collection: BelvirexCollection? = null,
        collectionRawId: String? = null,
        collectionHandle: String? = null,
        relatedCategoryPartialData: RelatedCategoryData? = null,
        searchInfo: SearchInfo? = null,
        queryParameters: QueryParameters? = null,
        activityOptions: Bundle? = null,
        collectionViewSource: CollectionViewSource? = null,
        productsList: BelvirexCollection? = null,
        bundle: Bundle? = null
    ) {
        // When both names of a value are given, the first one wins: source = A with
        // collectionViewSource = B sends A, and collection wins over productsList the same way.
        val intent = getProductsListActivityIntent(
            packageName = context.packageName,
            collectionViewSource = source ?: collectionViewSource,
            collection = collection ?: productsList,
            searchInfo = searchInfo,
            collectionRawId = collectionRawId,
            collectionHandle = collectionHandle,
            relatedCategoryPartialData = relatedCategoryPartialData,
            queryParameters = queryParameters
        )
        // activityOptions wins over bundle; when both are null, null is what Screens.start
        // receives.
        Screens.start(context, intent, activityOptions ?: bundle)
    }

    /**
     * Builds the intent without starting it, for callers that launch it themselves.
     */
    fun getProductsListActivityIntent(
        packageName: String,
        collectionViewSource: CollectionViewSource?,
        collection: BelvirexCollection? = null,
        searchInfo: SearchInfo? = null,
        collectionRawId: String? = null,
        collectionHandle: String? = null,
        relatedCategoryPartialData: RelatedCategoryData? = null,
        queryParameters: QueryParameters? = null
    ): Intent = Screens.intentFor(packageName, Screens.PRODUCTS_LIST).apply {
        // A null argument adds no extra, so the key is absent rather than null. The collection
        // object, its raw id and its handle are separate extras, and all that are given are sent
        // together.
        collection?.let { putExtra(EXTRA_COLLECTION, it) }
        collectionRawId?.let { putExtra(EXTRA_COLLECTION_RAW_ID, it) }
        collectionHandle?.let { putExtra(EXTRA_COLLECTION_HANDLE, it) }
        collectionViewSource?.let { putExtra(EXTRA_SOURCE, it) }
        relatedCategoryPartialData?.let { putExtra(EXTRA_RELATED_CATEGORY_DATA, it) }
        searchInfo?.let { putExtra(EXTRA_SEARCH_INFO, it) }
        queryParameters?.let { putExtra(EXTRA_QUERY_PARAMETERS, it) }
    }

    /**
     * Keys of the extras; renaming one changes what the receiving screen finds under it.
     */
    companion object {
        const val EXTRA_COLLECTION = "collection"
        const val EXTRA_COLLECTION_RAW_ID = "collection_shopify_id"
        const val EXTRA_COLLECTION_HANDLE = "collectionHandle"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_RELATED_CATEGORY_DATA = "related_category_data"
        const val EXTRA_SEARCH_INFO = "search_info"
        const val EXTRA_QUERY_PARAMETERS = "query_parameters"
    }
}
