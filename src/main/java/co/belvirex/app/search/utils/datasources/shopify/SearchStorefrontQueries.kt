/*
 * Builds the Storefront GraphQL queries used by the Shopify search, filter, sort and
 * recommendation sources; each function only assembles a QueryRootQuery and sends nothing. Search
 * and collection-product queries request the same product selection through productFields, which
 * shares its image and money selections, so every product list reads identical fields. Paging is
 * by cursor: the caller passes the previous page's end cursor as `after`, and each page query asks
 * for pageInfo's hasNextPage and endCursor plus every edge's cursor. collectionProducts reads the
 * collection through `node(id)`, so its result sits in QueryRoot.node, while collectionFilters
 * uses the `collection(id)` field and wraps the plain string id itself.
 */
package co.belvirex.app.search.utils.datasources.shopify

import co.belvirex.app.search.utils.datasources.filter.shopify.SearchQueries
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import kotlinx.collections.immutable.ImmutableList

/**
 * The Storefront queries of the search feature's Shopify data sources, handed to them as query builders by
 * [InternalSearchFeature][co.belvirex.app.search.modules.search.InternalSearchFeature]: Storefront search (with
 * filters, sort and cursor paging), a collection's products (sorted, filtered, paged), the filters of a collection and
 * of a search, and predictive search.
 */
internal object SearchStorefrontQueries {

    /**
     * At most this many images per product are requested; any further images are not loaded.
     */
    private const val IMAGES_PER_PRODUCT = 10
    /**
     * At most this many variants per product; variants past the fiftieth are absent from the
     * result.
     */
    private const val VARIANTS_PER_PRODUCT = 50
    /**
     * collectionFilters only reads the connection's filters, so a single product is requested.
     */
    private const val FILTER_PROBE_PAGE_SIZE = 1
    private const val PREDICTIVE_SEARCH_LIMIT = 10

    /**
     * A Storefront search for products. Sold-out products are shown ([displaySoldOut]), or else put after the others
     * ([isBackfillingProducts]) or left out.
     */
    fun searchProducts(
        query: String?,
        displaySoldOut: Boolean,
        perPage: Int,
        filters: ImmutableList<Storefront.ProductFilter?>,
        cursor: String?,
        isBackfillingProducts: Boolean,
        sortKey: Storefront.SearchSortKeys?,
        reverse: Boolean
    ): Storefront.QueryRootQuery = Storefront.query { root ->
        root.search(
            query.orEmpty(),
            { args ->
                args.first(perPage)
                    .types(listOf(Storefront.SearchType.PRODUCT))
                    .reverse(reverse)
                    .unavailableProducts(
                        when {
                            // Showing sold-out products wins over backfilling: with both flags
                            // true the mode is SHOW, with only isBackfillingProducts true it is
                            // LAST, which lists them after available products, and with neither it
                            // is HIDE.
                            displaySoldOut -> Storefront.SearchUnavailableProductsType.SHOW
                            isBackfillingProducts -> Storefront.SearchUnavailableProductsType.LAST
                            else -> Storefront.SearchUnavailableProductsType.HIDE
                        }
                    )
                // A null sort key leaves the argument out, so the server's default order applies.
                sortKey?.let { args.sortKey(it) }
                // A null cursor leaves out `after`, which fetches the first page.
                cursor?.let { args.after(it) }
                // Null filters are dropped, and when none remain the productFilters argument is
                // omitted instead of sent as an empty list.
                filters.filterNotNull().takeIf { it.isNotEmpty() }?.let { args.productFilters(it) }
            }
        ) { connection ->
            connection
                .totalCount()
                .edges { edge ->
                    edge.cursor().node { item -> item.onProduct { product -> productFields(product) } }
                }
                .pageInfo { it.hasNextPage().endCursor() }
        }
    }

    /** One page of a collection's products, read from `node(id)` as a Collection. */
    fun collectionProducts(
        collectionId: ID,
        pageSize: Int,
        cursor: String?,
        collectionSort: Storefront.ProductCollectionSortKeys,
        reverse: Boolean,
        productFilters: ImmutableList<Storefront.ProductFilter>
    ): Storefront.QueryRootQuery = Storefront.query { root ->
        root.node(collectionId) { node ->
            node.onCollection { collection ->
                collection
                    .handle()
                    .title()
                    .products(
                        { args ->
                            args.first(pageSize).sortKey(collectionSort).reverse(reverse)
                            // Without a cursor the query returns the collection's first page.
                            cursor?.let { args.after(it) }
                            // The list's type admits no nulls, so only emptiness is checked; an
                            // empty list omits the filters argument.
                            productFilters.takeIf { it.isNotEmpty() }?.let { args.filters(it) }
                        }
                    ) { connection ->
                        connection
                            .edges { edge -> edge.cursor().node { productFields(it) } }
                            .pageInfo { it.hasNextPage().endCursor() }
                    }
            }
        }
    }

    /** The filters Shopify offers for a collection's products (with the given filters applied). */
    fun collectionFilters(
        collectionId: String,
        productFilters: ImmutableList<Storefront.ProductFilter>
    ): Storefront.QueryRootQuery = Storefront.query { root ->
        root.collection(
            { args -> args.id(ID(collectionId)) }
        ) { collection ->
            collection.products(
                { args ->
                    args.first(FILTER_PROBE_PAGE_SIZE)
                    // Filters are only sent when there are any, as in collectionProducts.
                    productFilters.takeIf { it.isNotEmpty() }?.let { args.filters(it) }
                }
            ) { connection ->
                connection.filters { filter ->
                    filter.id().label().type().values { value -> value.id().label().count().input() }
                }
            }
        }
    }

    /** The filters Shopify offers for a search's products. */
    fun searchFilters(
        query: String?,
        productFilters: ImmutableList<Storefront.ProductFilter>?,
        includeSoldOutProducts: Boolean
    ): Storefront.QueryRootQuery =
        SearchQueries.fetchSearchFilters(query.orEmpty(), productFilters, includeSoldOutProducts)

    /** Predictive search: suggested products, collections and search terms for a (possibly empty) term. */
    fun predictiveSearch(query: String): Storefront.QueryRootQuery = Storefront.query { root ->
        root.predictiveSearch(
            query,
            { args -> args.limit(PREDICTIVE_SEARCH_LIMIT) }
        ) { result ->
            result
                .products { it.handle().title() }
                .collections { it.handle().title() }
                .queries { it.text() }
        }
    }

    /** The product fields the search screens and product lists read (and the product page opened with them). */
    fun productFields(product: Storefront.ProductQuery): Storefront.ProductQuery = product
        .handle()
        .title()
        .vendor()
        .productType()
        .description()
        .descriptionHtml()
        .tags()
        .createdAt()
        .onlineStoreUrl()
        .availableForSale()
        .totalInventory()
        .featuredImage { imageFields(it) }
        .images({ it.first(IMAGES_PER_PRODUCT) }) { images ->
            images.edges { edge -> edge.node { imageFields(it) } }
        }
        .options { it.name().values() }
        .priceRange { range ->
            range.minVariantPrice { moneyFields(it) }.maxVariantPrice { moneyFields(it) }
        }
        .compareAtPriceRange { range ->
            range.minVariantPrice { moneyFields(it) }.maxVariantPrice { moneyFields(it) }
        }
        .variants({ it.first(VARIANTS_PER_PRODUCT) }) { variants ->
            variants.edges { edge ->
                edge.node { variant ->
                    variant
                        .title()
                        .sku()
                        .availableForSale()
                        .quantityAvailable()
                        .price { moneyFields(it) }
                        .compareAtPrice { moneyFields(it) }
                        .selectedOptions { it.name().value() }
                        .image { imageFields(it) }
                }
            }
        }

    /**
     * Shared by the featured image, the image list and each variant's image, so all carry the same
     * fields.
     */
    private fun imageFields(image: Storefront.ImageQuery) = image.url().altText().width().height()

    /**
     * Every price, price-range bound and compare-at price is read as amount plus currency code.
     */
    private fun moneyFields(money: Storefront.MoneyV2Query) = money.amount().currencyCode()
}
