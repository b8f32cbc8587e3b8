/*
 * Contract for fetching paged product reviews through callbacks and posting a review as a suspend
 * call; the error callback is optional.
 */
package co.belvirex.app.productdetails.utils.repositories.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review

import com.shopify.buy3.Storefront

interface ProductReviewRepositoryInterface {

	fun isEnabled(): Boolean

	fun fetchProductReviews(
		productId: String,
		page: Int,
		success: (productReview: ProductReview) -> Unit,
		error: ((Throwable) -> Unit)? = null
	)

	suspend fun postReview(review: Review, product: Storefront.Product,)
}
