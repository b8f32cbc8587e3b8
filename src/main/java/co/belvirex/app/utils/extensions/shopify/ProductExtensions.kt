package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexSelectedOption
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront

// ------------------------------------------------------------------------------------------------ titles and links

/** The title to show: HTML entities decoded, runs of white space made one space. */
val Storefront.Product.formattedTitle: String
    get() = decodeEntities(title.orEmpty()).replace(WHITE_SPACE, " ").trim()

@JvmName("formattedTitleOf")
fun Storefront.Product.getFormattedTitle(): String = formattedTitle

/** The title with the vendor before it ("Belvirex - Linen Wrap Dress") when [isVendorEnabled] and the product has one. */
fun Storefront.Product.getProductNameWithVendor(isVendorEnabled: Boolean): String {
    val vendor = vendor?.trim().orEmpty()
    return if (isVendorEnabled && vendor.isNotEmpty()) "$vendor - $formattedTitle" else formattedTitle
}

/** The product's page in the online store: its onlineStoreUrl, else the store's address and its handle. */
fun Storefront.Product.getShopUrl(): String =
    onlineStoreUrl?.takeIf { it.isNotBlank() }
        ?: "${ShopifyStoreRepository.onlineStoreUrl().orEmpty()}/products/${handle.orEmpty()}"

/** The handles of the collections the product is in (fetched with the product page's fields). */
fun Storefront.Product.getCollectionHandles(): List<String> =
    collections?.edges.orEmpty().mapNotNull { it?.node?.handle }

// ------------------------------------------------------------------------------------------------ variants

/** The product's fetched variants; null when they were not asked for. */
val Storefront.Product.variantsObjects: List<Storefront.ProductVariant>?
    get() = variants?.edges?.mapNotNull { it?.node }

@JvmName("variantsObjectsOf")
fun Storefront.Product.getVariantsObjects(): List<Storefront.ProductVariant>? = variantsObjects

val Storefront.Product.firstVariant: Storefront.ProductVariant?
    get() = variantsObjects?.firstOrNull()

@JvmName("firstVariantOf")
fun Storefront.Product.getFirstVariant(): Storefront.ProductVariant? = firstVariant

val Storefront.Product.firstAvailableVariant: Storefront.ProductVariant?
    get() = variantsObjects?.firstOrNull { it.isAvailableForSale }

val Storefront.Product.firstPlusSizeVariant: Storefront.ProductVariant?
    get() = variantsObjects?.firstOrNull { it.isPlusSize() }

val Storefront.Product.firstAvailablePlusSizeVariant: Storefront.ProductVariant?
    get() = variantsObjects?.firstOrNull { it.isPlusSize() && it.isAvailableForSale }

fun Storefront.Product.hasPlusSizeVariant(): Boolean = firstPlusSizeVariant != null

fun Storefront.Product.hasOnlyOneVariant(): Boolean = variantsObjects.orEmpty().size == 1

/** The variants that can be bought. */
fun Storefront.Product.getAvailableVariants(): List<Storefront.ProductVariant> =
    variantsObjects.orEmpty().filter { it.isAvailableForSale }

/** Whether the product can be bought: Shopify's availableForSale, else whether a variant can. */
fun Storefront.Product.isAvailableForSale(): Boolean =
    availableForSale ?: getAvailableVariants().isNotEmpty()

/** The first variant with every option of [selectedOptions] (names and values without case). */
fun Storefront.Product.variantFromMatchingSelectedOptions(
    selectedOptions: List<BelvirexSelectedOption>
): Storefront.ProductVariant? = variantsObjects?.firstOrNull { it.matches(selectedOptions) }

/** Whether a variant that can be bought has every option of [selectedOptions]. */
fun Storefront.Product.hasAvailableVariantFromMatchingSelectedOptions(selectedOptions: List<BelvirexSelectedOption>): Boolean =
    variantsObjects.orEmpty().any { it.isAvailableForSale && it.matches(selectedOptions) }

private fun Storefront.ProductVariant.matches(selectedOptions: List<BelvirexSelectedOption>): Boolean {
    val own = this.selectedOptions.orEmpty().filterNotNull()
    return selectedOptions.all { wanted ->
        own.any { it.name.equals(wanted.name, ignoreCase = true) && it.value.equals(wanted.value, ignoreCase = true) }
    }
}

/** The raw ids of the product's variants. */
fun Storefront.Product.variantsRawIds(rawIdHelper: RawIdHelperInterface = RawIdHelper): List<String> =
    variantsObjects.orEmpty().map { rawIdHelper.rawId(it) }

/** The variant a product list shows: the first one for sale, else the first. */
internal val Storefront.Product.shownVariant: Storefront.ProductVariant?
    get() = firstAvailableVariant ?: firstVariant

// ------------------------------------------------------------------------------------------------ prices

/** The product's price: the shown variant's (the first one for sale), else the lowest of its price range; 0 if unknown. */
fun Storefront.Product.getPrice(): Double =
    shownVariant?.price?.amount?.toDoubleOrNull()
        ?: priceRange?.minVariantPrice?.amount?.toDoubleOrNull()
        ?: 0.0

/** The shown variant's compare-at price (else the lowest of the compare-at price range); 0 when it has none. */
fun Storefront.Product.getCompareAtPrice(): Double =
    shownVariant?.compareAtPrice?.amount?.toDoubleOrNull()
        ?: compareAtPriceRange?.minVariantPrice?.amount?.toDoubleOrNull()?.takeIf { shownVariant == null }
        ?: 0.0

internal val Storefront.Product.currencyCode: String?
    get() = (shownVariant?.price?.currencyCode ?: priceRange?.minVariantPrice?.currencyCode)
        ?.takeIf { it != Storefront.CurrencyCode.UNKNOWN_VALUE }?.toString()

// ------------------------------------------------------------------------------------------------ images and videos

/** The product's fetched images (its featured image when no images were asked for). */
fun Storefront.Product.getImagesObjects(): List<Storefront.Image> =
    images?.edges.orEmpty().mapNotNull { it?.node }.ifEmpty { listOfNotNull(featuredImage) }

/** The URLs of [getImagesObjects]. */
fun Storefront.Product.getImagesUrls(): List<String> =
    getImagesObjects().map { it.getImageUrl() }.filter { it.isNotEmpty() }

/** The URLs of the images of the plus-size model: the images whose alt text names "plus". */
fun Storefront.Product.getPlusSizeImagesUrls(): List<String> =
    getImagesObjects().filter { PLUS.containsMatchIn(it.altText.orEmpty()) }.map { it.getImageUrl() }.filter { it.isNotEmpty() }

/**
 * The gallery filter of the store's dynamic product settings: the images whose alt text is [altText] (the selected
 * variant's image alt text; the first variant's when null). None when no image matches.
 */
fun Storefront.Product.getDynamicProductSettingsGalleryFilterImages(altText: String?): List<Storefront.Image> {
    val wanted = (altText ?: firstVariant?.image?.altText)?.trim()?.takeIf { it.isNotEmpty() } ?: return emptyList()
    return getImagesObjects().filter { it.altText?.trim().equals(wanted, ignoreCase = true) }
}

fun Storefront.Product.getDynamicProductSettingsGalleryFilterImagesUrls(altText: String?): List<String> =
    getDynamicProductSettingsGalleryFilterImages(altText).map { it.getImageUrl() }.filter { it.isNotEmpty() }

/** The product's first hosted video source (mp4 first, then the widest); null when it has no video. */
fun Storefront.Product.getProductVideoSource(): Storefront.VideoSource? =
    media?.edges.orEmpty().mapNotNull { it?.node as? Storefront.Video }
        .flatMap { it.sources.orEmpty().filterNotNull() }
        .sortedWith(compareByDescending<Storefront.VideoSource> { it.mimeType == "video/mp4" }.thenByDescending { it.width ?: 0 })
        .firstOrNull()

/** The product's first external video (YouTube or Vimeo); null when it has none. */
fun Storefront.Product.getProductExternalVideoSource(): Storefront.ExternalVideo? =
    media?.edges.orEmpty().firstNotNullOfOrNull { it?.node as? Storefront.ExternalVideo }

// ------------------------------------------------------------------------------------------------ metafields

/** The metafield asked for under [alias] (see [ProductQueries.aliasedMetafield]); null when the product has none. */
fun Storefront.Product.getAliasedMetafield(alias: String): Storefront.Metafield? =
    withAlias(ProductQueries.queryAlias(alias)).metafield

// ------------------------------------------------------------------------------------------------ app models

/**
 * The products with the variant each shows in a list of [collection]: its lowest-priced variant for sale when the
 * collection asks for the lowest cost, else the variant whose image is tagged as the collection's image tag, else the
 * first variant for sale, else the first.
 */
fun List<Storefront.Product>.asProductWithVariantList(collection: BelvirexCollection? = null): List<ProductWithVariant> =
    map { product -> ProductWithVariant(product, product.variantFor(collection)) }

private fun Storefront.Product.variantFor(collection: BelvirexCollection?): Storefront.ProductVariant? {
    val variants = variantsObjects.orEmpty()
    if (collection?.lowestCostVariantMetafield == true) {
        variants.filter { it.isAvailableForSale }.minByOrNull { it.priceAmount() }?.let { return it }
    }
    collection?.imageTagVariantMetafield?.trim()?.takeIf { it.isNotEmpty() }?.let { tag ->
        variants.firstOrNull { variant ->
            variant.image?.altText?.trim().equals(tag, ignoreCase = true) ||
                variant.selectedOptions.orEmpty().any { it?.value.equals(tag, ignoreCase = true) }
        }?.let { return it }
    }
    return shownVariant
}

// ------------------------------------------------------------------------------------------------ text

private val WHITE_SPACE = Regex("\\s+")
private val PLUS = Regex("(?i)\\bplus\\b")
private val ENTITY = Regex("&(#\\d+|#x[0-9a-fA-F]+|amp|lt|gt|quot|apos|nbsp);")

private fun decodeEntities(text: String): String = ENTITY.replace(text) { match ->
    when (val name = match.groupValues[1]) {
        "amp" -> "&"
        "lt" -> "<"
        "gt" -> ">"
        "quot" -> "\""
        "apos" -> "'"
        "nbsp" -> " "
        else -> (if (name.startsWith("#x")) name.substring(2).toInt(16) else name.substring(1).toInt())
            .let { String(Character.toChars(it)) }
    }
}
