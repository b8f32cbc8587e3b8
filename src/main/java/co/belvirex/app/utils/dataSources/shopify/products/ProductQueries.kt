package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.commondomain.models.Metafield
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The Storefront queries and field sets of products and variants: the fields of product lists (cards), of the
 * product page (with its metafields, sister products and collections) and of the extended product (with its media),
 * and the lookups by ids, handle and variant ids, the recommendations and the tag search.
 */
object ProductQueries {

    /** Shopify answers at most this many nodes per `nodes(ids:)` query. */
    const val MAX_IDS_PER_QUERY = 250

    private const val LIST_IMAGES = 1
    private const val ALL_IMAGES = 50
    private const val VARIANTS_PER_PRODUCT = 100
    private const val OPTIONS_PER_PRODUCT = 10
    private const val COLLECTIONS_PER_PRODUCT = 20
    private const val MEDIA_PER_PRODUCT = 20

    /** The product metafield that holds a subscription product's selling plan groups (JSON). */
    val SELLING_PLAN_METAFIELD: Metafield = Metafield.CustomizationMetafield("subscriptions", "selling_plan_groups")

    // ---------------------------------------------------------------------------------------------- queries

    /** Products by gid, in the order asked, with the fields of product lists. */
    fun productsByIdsQuery(
        productIds: List<String>,
        requestImages: Boolean = false,
        includePriceRanges: Boolean = false,
        metafields: List<Metafield> = emptyList()
    ): Storefront.QueryRootQuery = Storefront.query { root ->
        root.nodes(productIds.map { ID(it) }) { node ->
            node.onProduct { product ->
                listProductFields(product, requestImages, includePriceRanges, metafields)
            }
        }
    }

    /** One product by gid, with the fields of the product page and [metafields]. */
    fun productByIdQuery(productId: String, metafields: List<Metafield> = emptyList()): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.product({ args -> args.id(ID(productId)) }) { product -> detailProductFields(product, metafields) }
        }

    /** One product by handle, with the fields of the product page and [metafields]. */
    fun productByHandleQuery(handle: String, metafields: List<Metafield> = emptyList()): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.product({ args -> args.handle(handle) }) { product -> detailProductFields(product, metafields) }
        }

    /** One product by gid with the fields of the product page and its media (images, videos, external videos). */
    fun extendedProductQuery(productId: String): Storefront.QueryRootQuery = Storefront.query { root ->
        root.product({ args -> args.id(ID(productId)) }) { product ->
            detailProductFields(product, emptyList())
                .media({ args -> args.first(MEDIA_PER_PRODUCT) }) { media ->
                    media.edges { edge -> edge.node { mediaFields(it) } }
                }
        }
    }

    /** Variants by gid, each with its product (product-page fields and [metafields]). */
    fun variantsByIdsQuery(variantIds: List<String>, metafields: List<Metafield> = emptyList()): Storefront.QueryRootQuery =
        Storefront.query { root ->
            root.nodes(variantIds.map { ID(it) }) { node ->
                node.onProductVariant { variant ->
                    variantFields(variant)
                        .product { product -> detailProductFields(product, metafields) }
                }
            }
        }

    /** The products Shopify recommends beside a product: [intent] RELATED or COMPLEMENTARY. */
    fun productRecommendationsQuery(
        productId: String,
        intent: Storefront.ProductRecommendationIntent
    ): Storefront.QueryRootQuery = Storefront.query { root ->
        root.productRecommendations(ID(productId), { args -> args.intent(intent) }) { product ->
            listProductFields(product, requestImages = true, includePriceRanges = true)
        }
    }

    /**
     * One page of the products tagged [searchTerm] (Shopify's product search syntax, `tag:"..."`), sold-out products
     * left out unless [displaySoldOut]; the page after [cursor].
     */
    fun searchProductsQuery(
        searchTerm: String,
        displaySoldOut: Boolean,
        pageSize: Int,
        cursor: String?,
        includePriceRanges: Boolean = false
    ): Storefront.QueryRootQuery = Storefront.query { root ->
        root.products(
            { args ->
                args.first(pageSize).query(tagSearch(searchTerm, displaySoldOut))
                cursor?.let { args.after(it) }
            }
        ) { connection ->
            connection
                .edges { edge -> edge.cursor().node { listProductFields(it, true, includePriceRanges) } }
                .pageInfo { it.hasNextPage().endCursor() }
        }
    }

    /** The search text of [searchProductsQuery]. */
    fun tagSearch(searchTerm: String, displaySoldOut: Boolean): String {
        val tag = searchTerm.trim().replace("\"", "").replace("\\", "")
        val byTag = "tag:\"$tag\""
        return if (displaySoldOut) byTag else "$byTag AND available_for_sale:true"
    }

    // ---------------------------------------------------------------------------------------------- field sets

    /**
     * The fields of product cards, which open the product page with them: titles, description, tags, availability, the
     * featured image and the first image (all images when [requestImages]), options and variants; price ranges when
     * [includePriceRanges]; [metafields] by alias.
     */
    fun listProductFields(
        product: Storefront.ProductQuery,
        requestImages: Boolean = false,
        includePriceRanges: Boolean = false,
        metafields: List<Metafield> = emptyList()
    ): Storefront.ProductQuery {
        product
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
            .images({ it.first(if (requestImages) ALL_IMAGES else LIST_IMAGES) }) { images ->
                images.edges { edge -> edge.node { imageFields(it) } }
            }
            .options({ it.first(OPTIONS_PER_PRODUCT) }) { it.name().values() }
            .variants({ it.first(VARIANTS_PER_PRODUCT) }) { variants ->
                variants.edges { edge -> edge.node { variantFields(it) } }
            }
        if (includePriceRanges) priceRangeFields(product)
        metafields.forEach { aliasedMetafield(product, it) }
        return product
    }

    /**
     * The fields of the product page: the list fields with every image and the price ranges, the product's
     * collections, the sister-product metafields and [metafields].
     */
    fun detailProductFields(product: Storefront.ProductQuery, metafields: List<Metafield>): Storefront.ProductQuery {
        val all = (Metafield.sisterProductMetafields + metafields).distinctBy { it.alias }
        return listProductFields(product, requestImages = true, includePriceRanges = true, metafields = all)
            .collections({ it.first(COLLECTIONS_PER_PRODUCT) }) { collections ->
                collections.edges { edge -> edge.node { it.handle().title() } }
            }
    }

    /** The fields of a variant: title, SKU, availability and stock, prices, options and image. */
    fun variantFields(variant: Storefront.ProductVariantQuery): Storefront.ProductVariantQuery = variant
        .title()
        .sku()
        .availableForSale()
        .quantityAvailable()
        .currentlyNotInStock()
        .price { moneyFields(it) }
        .compareAtPrice { moneyFields(it) }
        .selectedOptions { it.name().value() }
        .image { imageFields(it) }

    fun priceRangeFields(product: Storefront.ProductQuery): Storefront.ProductQuery = product
        .priceRange { range -> range.minVariantPrice { moneyFields(it) }.maxVariantPrice { moneyFields(it) } }
        .compareAtPriceRange { range -> range.minVariantPrice { moneyFields(it) }.maxVariantPrice { moneyFields(it) } }

    /** [metafield] asked under its alias; read back with `product.getAliasedMetafield(metafield.alias)`. */
    fun aliasedMetafield(product: Storefront.ProductQuery, metafield: Metafield): Storefront.ProductQuery = product
        .withAlias(queryAlias(metafield.alias))
        .metafield(metafield.namespace, metafield.key) { metafieldFields(it) }

    fun metafieldFields(metafield: Storefront.MetafieldQuery): Storefront.MetafieldQuery =
        metafield.namespace().key().value().type()

    fun imageFields(image: Storefront.ImageQuery): Storefront.ImageQuery = image.url().altText().width().height()

    fun moneyFields(money: Storefront.MoneyV2Query): Storefront.MoneyV2Query = money.amount().currencyCode()

    private fun mediaFields(media: Storefront.MediaQuery): Storefront.MediaQuery = media
        .alt()
        .mediaContentType()
        .previewImage { imageFields(it) }
        .onMediaImage { it.image { image -> imageFields(image) } }
        .onVideo { video -> video.sources { it.url().mimeType().width().height() } }
        .onExternalVideo { it.originUrl().host() }

    /** An alias the GraphQL client accepts: letters, digits and single underscores. */
    fun queryAlias(alias: String): String =
        alias.replace(Regex("[^A-Za-z0-9_]"), "_").replace(Regex("_{2,}"), "_").ifEmpty { "metafield" }
}
