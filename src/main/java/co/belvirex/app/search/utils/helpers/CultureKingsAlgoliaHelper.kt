/*
 * Resolves Algolia indices for the store's current country by delegating to the Algolia client
 * helper. The country information is looked up once, when the helper is built, and it sets both
 * the collection index name and the prefix of custom index names. getCustomIndex reads a
 * collection's sortBy attribute from the collection index, builds a country-prefixed index from
 * it, stores that index in customIndex and returns it. If the collection index or the built index
 * is missing, it throws NullDataException instead.
 */
package co.belvirex.app.search.utils.helpers

import co.belvirex.app.utils.enums.CultureKingsAlgoliaCountryInformation
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelper
import co.belvirex.app.utils.helpers.algolia.algoliaclient.AlgoliaClientHelperInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import com.algolia.search.client.Index
import com.algolia.search.model.Attribute
import com.algolia.search.model.ObjectID
import kotlinx.serialization.json.JsonObject
import java.net.URLEncoder

class CultureKingsAlgoliaHelper(
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val algoliaClientHelper: AlgoliaClientHelperInterface = AlgoliaClientHelper,
) {

    /**
     * Access to the custom index from the collection,
     * set each time `getCustomIndex()` succeeds.
     */
    var customIndex: Index? = null
    /**
     * Computed once per instance; if no enum entry matches the current country it stays null, and
     * getCustomIndex then throws.
     */
    private val algoliaCountryInformation: CultureKingsAlgoliaCountryInformation? =
        getCurrentAlgoliaCountryInformation()

    fun getProductSearchIndex(): Index = algoliaClientHelper.getNewProductSearchIndex()
    fun getIndex(indexName: String) = algoliaClientHelper.getIndex(indexName)
    fun getClient() = algoliaClientHelper.getClient()
    fun getPopularSearchIndex(): Index = algoliaClientHelper.getNewPopularSearchIndex()
    fun getPopularCollectionIndex(): Index = algoliaClientHelper.getNewPopularCollectionsIndex()
    fun getGeneralProductSearchIndex(): Index = algoliaClientHelper.getNewProductSearchIndex()
    suspend fun getCustomIndex(collection: BelvirexCollection?): Index {
        // A null collection becomes an empty id; the converted id is URL-encoded as UTF-8, so a
        // character such as '/' becomes %2F in the object ID.
        val algoliaCollectionId =
            URLEncoder.encode(RawIdHelper.toCollectionId(collection?.id.orEmpty()), "utf-8")
        // Only sortBy is requested; a null collection index makes the whole chain null and reaches
        // the throw.
        val json = getCollectionIndex()?.getObject(
            ObjectID(algoliaCollectionId),
            listOf(Attribute("sortBy"))
        ) ?: throw AsyncException.NullDataException("Failed to get custom index: collection index cannot be null")

        val result = generateCustomIndex(json)
            ?: throw AsyncException
                .NullDataException("Failed to get custom index: featured custom index cannot be null")

        // Assigned only after both lookups succeed, so a failed call leaves the earlier index in
        // place.
        customIndex = result
        return result
    }

    private fun generateCustomIndex(jsonObject: JsonObject?): Index? {
        // toString on a JSON string keeps its quotes, so they are stripped: a sortBy of "featured"
        // becomes featured, then <rawCountryIndex>_featured; a missing sortBy yields null.
        val index = jsonObject
            ?.get("sortBy")
            ?.toString()
            ?.removeSurrounding("\"")
            ?.trim()
            ?.let { rawCollectionValue ->
                val collectionPrefix = algoliaCountryInformation?.rawCountryIndex
                val algoliaCollection = "${collectionPrefix}_$rawCollectionValue"
                algoliaClientHelper.getIndex(algoliaCollection)
            }

        return index
    }

    private fun getCollectionIndex() = algoliaCountryInformation
        ?.collectionRawIndex
        ?.let {
            algoliaClientHelper.getIndex(it)
        }

    /**
     * Picks the first enum entry whose country equals the repository's current country, or null.
     */
    private fun getCurrentAlgoliaCountryInformation() =
        shopifyStoreRepository
            .getCultureKingsCountry()
            .let { currentCKCountry ->
                CultureKingsAlgoliaCountryInformation
                    .values()
                    .firstOrNull { it.cultureKingCountry == currentCKCountry }
            }
}
