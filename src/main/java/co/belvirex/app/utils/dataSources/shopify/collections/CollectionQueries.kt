package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The Storefront queries and field sets of collections: lookups by ids and handle, collections with a page of their
 * products, with their first product's image, and the list of all collections.
 */
object CollectionQueries {

    /** The collection metafields the app reads (see [co.belvirex.commondomain.commerce.BelvirexCollection]). */
    val DISPLAY_TITLE_METAFIELD: Metafield = Metafield.CustomizationMetafield(APP_NAMESPACE, "display_title")
    val PLUS_SIZE_METAFIELD: Metafield = Metafield.CustomizationMetafield(APP_NAMESPACE, "plus_size")
    val IMAGE_TAG_VARIANT_METAFIELD: Metafield = Metafield.CustomizationMetafield(APP_NAMESPACE, "image_tag_variant")
    val LOWEST_COST_VARIANT_METAFIELD: Metafield = Metafield.CustomizationMetafield(APP_NAMESPACE, "lowest_cost_variant")

    val appMetafields: List<Metafield>
        get() = listOf(DISPLAY_TITLE_METAFIELD, PLUS_SIZE_METAFIELD, IMAGE_TAG_VARIANT_METAFIELD, LOWEST_COST_VARIANT_METAFIELD)

    /** Collections per page of `collections(first:)`. */
    const val COLLECTIONS_PAGE_SIZE = 250

    /** Products per collection when the caller names no limit. */
    const val DEFAULT_PRODUCT_LIMIT = 12

    // ---------------------------------------------------------------------------------------------- queries

    /**
     * The collections of [collectionIds] (gids), each with a page of [limit] products (list fields) after [cursor],
     * with their cursors and page info.
     */
    fun queryForCollectionsWithProducts(
        collectionIds: List<String>,
        limit: Int = DEFAULT_PRODUCT_LIMIT,
        cursor: String? = null
    ): Storefront.QueryRootQuery = Storefront.query { root ->
        root.nodes(collectionIds.map { ID(it) }) { node ->
            node.onCollection { collection ->
                collectionFields(collection)
                    .products(
                        { args ->
                            args.first(limit)
                            cursor?.let { args.after(it) }
                        }
                    ) { connection ->
                        connection
                            .edges { edge -> edge.cursor().node { ProductQueries.listProductFields(it, requestImages = true) } }
                            .pageInfo { it.hasNextPage().endCursor() }
                    }
            }
        }
    }

    /** The collections of [collectionIds] (gids) with their fields and [metafields]. */
    fun collectionsByIdsQuery(collectionIds: List<String>, metafields: List<Metafield> = emptyList()): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.nodes(collectionIds.map { ID(it) }) { node ->
                node.onCollection { collectionFields(it, metafields) }
            }
        }

    /** One collection by gid with its fields and [metafields]. */
    fun collectionByIdQuery(collectionId: String, metafields: List<Metafield> = emptyList()): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.collection({ args -> args.id(ID(collectionId)) }) { collectionFields(it, metafields) }
        }

    /** One collection by handle with its fields and [metafields]. */
    fun collectionByHandleQuery(handle: String, metafields: List<Metafield> = emptyList()): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.collection({ args -> args.handle(handle) }) { collectionFields(it, metafields) }
        }

    /** The collections of [collectionIds] (gids), each with the images of its first product. */
    fun collectionsWithFirstProductImageQuery(collectionIds: List<String>): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.nodes(collectionIds.map { ID(it) }) { node ->
                node.onCollection { firstProductImageFields(collectionFields(it)) }
            }
        }

    /** A page of all the store's collections (by title), each with the images of its first product. */
    fun allCollectionsWithFirstProductImageQuery(cursor: String?): Storefront.QueryRootQuery = Storefront.query { root ->
        root.collections(
            { args ->
                args.first(COLLECTIONS_PAGE_SIZE).sortKey(Storefront.CollectionSortKeys.TITLE)
                cursor?.let { args.after(it) }
            }
        ) { connection ->
            connection
                .edges { edge -> edge.cursor().node { firstProductImageFields(collectionFields(it)) } }
                .pageInfo { it.hasNextPage().endCursor() }
        }
    }

    // ---------------------------------------------------------------------------------------------- field sets

    /** Handle, title, description, image, the app's metafields and [metafields], each under its alias. */
    fun collectionFields(
        collection: Storefront.CollectionQuery,
        metafields: List<Metafield> = emptyList()
    ): Storefront.CollectionQuery {
        collection
            .handle()
            .title()
            .description()
            .image { ProductQueries.imageFields(it) }
        (appMetafields + metafields).distinctBy { ProductQueries.queryAlias(it.alias) }.forEach { metafield ->
            collection
                .withAlias(ProductQueries.queryAlias(metafield.alias))
                .metafield(metafield.namespace, metafield.key) { ProductQueries.metafieldFields(it) }
        }
        return collection
    }

    private fun firstProductImageFields(collection: Storefront.CollectionQuery): Storefront.CollectionQuery =
        collection.products({ it.first(1) }) { connection ->
            connection.edges { edge ->
                edge.node { product ->
                    product
                        .featuredImage { ProductQueries.imageFields(it) }
                        .images({ it.first(1) }) { images -> images.edges { e -> e.node { ProductQueries.imageFields(it) } } }
                }
            }
        }
}

private const val APP_NAMESPACE = "app"
