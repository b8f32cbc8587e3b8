/*
 * Reads collections through the Storefront API and turns them into the app's collection models,
 * with or without an image URL. Lookups by several ids go through fetchByIds, which splits the ids
 * into requests of at most MAX_IDS_PER_QUERY and returns the answers in the caller's order. The
 * list of all collections follows page cursors instead. Every collection is mapped by
 * toBelvirexCollection, which reads the app's metafields back under the same aliases
 * CollectionQueries asked for them, so the two must stay in step.
 */
package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getImagesObjects
import co.belvirex.app.utils.extensions.shopify.productsItems
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.commerce.BelvirexMetafield
import co.belvirex.commondomain.models.Metafield
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront

/**
 * The store's collections through the Storefront API ([ShopifyHelper]), mapped onto the app's [BelvirexCollection]
 * (raw id, display title and the app's collection metafields, see [CollectionQueries.appMetafields]).
 */
object ShopifyCollectionsDataSource : CollectionsDataSourceInterface {

    /**
     * Fixed to the shared singletons; ids from callers are turned into gids by rawIdHelper before
     * each query.
     */
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper

    /**
     * A missing collection throws NullDataException here, while findCollectionByHandle returns
     * null in the same case.
     */
    override suspend fun findCollectionById(collectionId: String, metafields: List<Metafield>): BelvirexCollection {
        val query = CollectionQueries.collectionByIdQuery(rawIdHelper.toCollectionId(collectionId), metafields)
        val collection = shopifyHelper.performQuery(query).collection
            ?: throw AsyncException.NullDataException("The store has no collection $collectionId")
        return toBelvirexCollection(collection, metafields)
    }

    override suspend fun findCollectionByHandle(handle: String, metafields: List<Metafield>): BelvirexCollection? {
        val query = CollectionQueries.collectionByHandleQuery(handle, metafields)
        return shopifyHelper.performQuery(query).collection?.let { toBelvirexCollection(it, metafields) }
    }

    /**
     * A null list is treated as empty, which sends no request and returns an empty list.
     */
    override suspend fun findCollectionsByIds(collectionIds: List<String>?): List<BelvirexCollection> =
        fetchByIds(collectionIds.orEmpty().map { rawIdHelper.toCollectionId(it) }) { CollectionQueries.collectionsByIdsQuery(it) }
            .map { toBelvirexCollection(it) }

    /**
     * The first product's image wins over the collection's own image;
     * findCollectionsAndImagesByIds uses the opposite order.
     */
    override suspend fun getCollectionsWithFirstProductImage(collectionIds: List<String>): List<BelvirexCollectionWithImage> =
        fetchByIds(collectionIds.map { rawIdHelper.toCollectionId(it) }) { CollectionQueries.collectionsWithFirstProductImageQuery(it) }
            .map { BelvirexCollectionWithImage(toBelvirexCollection(it), firstProductImageUrl(it) ?: ownImageUrl(it)) }

    /**
     * Pages of COLLECTIONS_PAGE_SIZE are fetched one after another, each after the last edge's
     * cursor, starting with a null cursor for the first page.
     */
    override suspend fun getAllCollectionsWithFirstProductImage(): List<BelvirexCollectionWithImage> {
        val collections = mutableListOf<Storefront.Collection>()
        var cursor: String? = null
        do {
            val page = shopifyHelper.performQuery(CollectionQueries.allCollectionsWithFirstProductImageQuery(cursor)).collections
            val edges = page?.edges.orEmpty()
            collections += edges.mapNotNull { it.node }
            // The loop stops when the API reports no next page, and also when a page has no edges,
            // since then there is no cursor to continue from.
            cursor = edges.lastOrNull()?.cursor
        } while (page?.pageInfo?.hasNextPage == true && cursor != null)
        return collections.map { BelvirexCollectionWithImage(toBelvirexCollection(it), firstProductImageUrl(it) ?: ownImageUrl(it)) }
    }

    override suspend fun findCollectionsAndImagesByIds(collectionIds: List<String>?): List<BelvirexCollectionWithImage> =
        fetchByIds(collectionIds.orEmpty().map { rawIdHelper.toCollectionId(it) }) { CollectionQueries.collectionsWithFirstProductImageQuery(it) }
            .map { BelvirexCollectionWithImage(toBelvirexCollection(it), ownImageUrl(it) ?: firstProductImageUrl(it)) }

    /**
     * Only the first page of each collection's products is asked for, with productLimit, or
     * DEFAULT_PRODUCT_LIMIT (12) when it is null; the Storefront collections are returned without
     * mapping.
     */
    override suspend fun getCollectionsWithProducts(collectionIds: List<Long>?, productLimit: Int?): List<Storefront.Collection> {
        val limit = productLimit ?: CollectionQueries.DEFAULT_PRODUCT_LIMIT
        return fetchByIds(collectionIds.orEmpty().map { rawIdHelper.toCollectionId(it) }) { ids ->
            CollectionQueries.queryForCollectionsWithProducts(ids, limit = limit)
        }
    }

    /** The collections of [ids] (gids) in their order, [ProductQueries.MAX_IDS_PER_QUERY] ids per request. */
    private suspend fun fetchByIds(
        ids: List<String>,
        query: (List<String>) -> Storefront.QueryRootQuery
    ): List<Storefront.Collection> {
        // Collections are keyed by their id string, so the gids from toCollectionId must have the
        // same form for the lookup below to find them.
        val found = HashMap<String, Storefront.Collection>()
        // Duplicate ids are asked for once; 600 distinct ids make three requests of 250, 250 and
        // 100, and an empty list makes none.
        ids.distinct().chunked(ProductQueries.MAX_IDS_PER_QUERY).forEach { chunk ->
            shopifyHelper.performQuery(query(chunk)).nodes.orEmpty()
                .filterIsInstance<Storefront.Collection>()
                .forEach { found[it.id.toString()] = it }
        }
        // Walks the original ids, not the distinct ones, so a repeated id yields its collection
        // again at each place, and ids the store doesn't know are dropped.
        return ids.mapNotNull { found[it] }
    }

    /**
     * An empty URL counts as no image, so the ?: fallbacks above move on to the other image
     * source.
     */
    private fun ownImageUrl(collection: Storefront.Collection): String? =
        collection.image?.getImageUrl()?.takeIf { it.isNotEmpty() }

    private fun firstProductImageUrl(collection: Storefront.Collection): String? =
        collection.productsItems.firstOrNull()?.getImagesObjects()?.firstOrNull()?.getImageUrl()?.takeIf { it.isNotEmpty() }

    /**
     * The app's collection: raw id, title, handle, description and image, the display title, plus-size flag,
     * image-tag and lowest-cost variant settings from the app's metafields; every metafield read in
     * [BelvirexCollection.customBlockMetafields] and the values of [requested] in [BelvirexCollection.customMetafields].
     */
    fun toBelvirexCollection(collection: Storefront.Collection, requested: List<Metafield> = emptyList()): BelvirexCollection {
        // A blank or missing metafield value reads as null, so the defaults below apply.
        fun value(metafield: Metafield): String? =
            collection.withAlias(ProductQueries.queryAlias(metafield.alias)).metafield?.value?.takeIf { it.isNotBlank() }

        // Deduplicated by query alias, as collectionFields did when asking, so a requested
        // metafield whose alias matches an app metafield is read once, under the app metafield's
        // namespace and key.
        val read = (CollectionQueries.appMetafields + requested).distinctBy { ProductQueries.queryAlias(it.alias) }
            .mapNotNull { metafield -> value(metafield)?.let { BelvirexMetafield(metafield.namespace, metafield.key, it) } }
        val handle = collection.handle.orEmpty()
        val title = collection.title.orEmpty()
        // isPlusSize takes the metafield only when it is exactly "true" or "false"; otherwise the
        // handle decides. For example, "plus-size-dresses" matches, "surplus" doesn't, and the
        // case-sensitive pattern misses "Plus-size". customMetafields is null when nothing was
        // requested; otherwise it maps "namespace.key" to each value found and may be empty.
        return BelvirexCollection(
            id = rawIdHelper.rawId(collection),
            title = title,
            handle = handle,
            displayTitle = value(CollectionQueries.DISPLAY_TITLE_METAFIELD) ?: title,
            description = collection.description,
            imageUrl = ownImageUrl(collection),
            isPlusSize = value(CollectionQueries.PLUS_SIZE_METAFIELD)?.toBooleanStrictOrNull()
                ?: PLUS_SIZE_HANDLE.containsMatchIn(handle),
            imageTagVariantMetafield = value(CollectionQueries.IMAGE_TAG_VARIANT_METAFIELD),
            lowestCostVariantMetafield = value(CollectionQueries.LOWEST_COST_VARIANT_METAFIELD)?.toBooleanStrictOrNull(),
            customBlockMetafields = read,
            customMetafields = if (requested.isEmpty()) null else requested.mapNotNull { metafield ->
                value(metafield)?.let { "${metafield.namespace}.${metafield.key}" to it }
            }.toMap()
        )
    }

    /** Handles of plus-size collections ("plus-size-dresses", "curve-plus"). */
    private val PLUS_SIZE_HANDLE = Regex("(^|-)plus(-|$)")
}
