/*
 * Declares the data operations a product detail page relies on: its block list, product options,
 * related and recently viewed products, reviews, video, sister option, user-generated images,
 * image URLs and fetching the product itself. Network-style lookups are suspend functions, so
 * callers run them inside a coroutine. The block list, the variant-selection check, the sister
 * option, the user-generated image flag and image URLs are plain synchronous calls.
 */
package co.belvirex.app.productdetails.utils.repositories.blocks

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.productoption.ProductOption
import co.belvirex.app.productdetails.models.productoptions.SisterProductOption
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo
import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.datamodel.models.ugc.UGCImage

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

interface PDPBlocksRepositoryInterface {
	fun getPDPBlocks(): List<PDPBlock>

	suspend fun getProductOptions(product: Storefront.Product): List<ProductOption>

	/**
	 * Both slotId and relationship are nullable, so callers may pass either one as null.
	 */
	suspend fun getRelatedProducts(
		product: Storefront.Product,
		slotId: String?,
		relationship: RelationshipType?
	): List<Storefront.Product>

	suspend fun getRecentlyViewedProducts(productId: ID): List<ProductWithVariantId>

	suspend fun getReviews(product: Storefront.Product): ProductReview?

	suspend fun getProductVideo(productId: String): ProductVideo?

	fun containsVariantSelectionBlock(): Boolean

	fun getSisterProductOption(product: Storefront.Product): SisterProductOption?

	suspend fun getUGCImages(productRawId: String): List<UGCImage>

	fun isUGCEnabled(): Boolean

	/**
	 * altText defaults to null, so callers may leave it out.
	 */
	fun getImagesUrls(product: Storefront.Product, isFromPlusSizeCollection: Boolean, altText: String? = null): List<String>

	/**
	 * All three identifiers are nullable, but the result is non-null, so an implementation cannot
	 * report a missing product by returning null.
	 */
	suspend fun fetchProduct(productId: String?, productHandle: String?, variantId: String?): Storefront.Product
}
