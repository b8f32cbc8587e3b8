package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront

/**
 * Collections of the store. Ids may be gids or raw numeric ids; lists come back in the order of the ids asked, without
 * the ids the store does not know.
 */
interface CollectionsDataSourceInterface {

    /**
     * One collection with [metafields] (their values in [BelvirexCollection.customMetafields]); throws if the store has
     * none with that id.
     */
    suspend fun findCollectionById(collectionId: String, metafields: List<Metafield> = emptyList()): BelvirexCollection

    /** One collection by handle, null if the store has none with that handle. */
    suspend fun findCollectionByHandle(handle: String, metafields: List<Metafield> = emptyList()): BelvirexCollection?

    /** The collections of [collectionIds]; none for null. */
    suspend fun findCollectionsByIds(collectionIds: List<String>?): List<BelvirexCollection>

    /** The collections of [collectionIds], each with its first product's image (else the collection's own image). */
    suspend fun getCollectionsWithFirstProductImage(collectionIds: List<String>): List<BelvirexCollectionWithImage>

    /** All the store's collections by title, each with its first product's image (else the collection's own image). */
    suspend fun getAllCollectionsWithFirstProductImage(): List<BelvirexCollectionWithImage>

    /** The collections of [collectionIds], each with its own image (else its first product's image); none for null. */
    suspend fun findCollectionsAndImagesByIds(collectionIds: List<String>?): List<BelvirexCollectionWithImage>

    /** The collections of [collectionIds], each with its first [productLimit] products (12 for null); none for null. */
    suspend fun getCollectionsWithProducts(collectionIds: List<Long>?, productLimit: Int?): List<Storefront.Collection>
}
