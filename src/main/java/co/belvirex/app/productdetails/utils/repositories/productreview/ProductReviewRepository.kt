/*
 * Sends product review fetches and posts to one review service, chosen from whichever data source
 * reports itself enabled. The choice is made again on every call, so a source that becomes enabled
 * or disabled affects the next call. isEnabled only asks whether any source was found. Any failure
 * the caller sees is a generic fetch-failed exception that names the product id.
 */
package co.belvirex.app.productdetails.utils.repositories.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.utils.dataSources.productreview.OkendoProductReviewDataSource
import co.belvirex.app.productdetails.utils.dataSources.productreview.ProductReviewDataSourceInterface
import co.belvirex.app.productdetails.utils.dataSources.productreview.StampedProductReviewDataSource
import co.belvirex.app.productdetails.utils.dataSources.productreview.TrustSpotProductReviewDataSource
import co.belvirex.app.productdetails.utils.dataSources.productreview.YotpoProductReviewDataSource
import co.belvirex.app.utils.sealeds.exceptions.AsyncException

import com.shopify.buy3.Storefront

object ProductReviewRepository :
	ProductReviewRepositoryInterface {

	/**
	 * Kept as a single instance here, while the other three sources are used directly as objects.
	 */
	private val okendoReviewDataSource = OkendoProductReviewDataSource()

	override fun isEnabled(): Boolean {
		return getDataSource() != null
	}

	// The first enabled review service wins, in this order
	private fun getDataSource(): ProductReviewDataSourceInterface? =
		when {
			TrustSpotProductReviewDataSource.isEnabled() -> TrustSpotProductReviewDataSource
			YotpoProductReviewDataSource.isEnabled() -> YotpoProductReviewDataSource
			StampedProductReviewDataSource.isEnabled() -> StampedProductReviewDataSource
			okendoReviewDataSource.isEnabled() -> okendoReviewDataSource
			else -> null
		}

	override fun fetchProductReviews(
		productId: String,
		page: Int,
		success: (productReview: ProductReview) -> Unit,
		error: ((Throwable) -> Unit)?
	) {
		// When a source exists, its failure callback is replaced by the generic exception, and the
		// source's own throwable is discarded.
		getDataSource()?.fetchProductReview(
			productId, page, success, {
				error?.invoke(AsyncException.FetchFailedException("Failed to fetch product reviews $productId"))
			}
		) ?: run {
			error?.invoke(AsyncException.FetchFailedException("Failed to fetch product reviews $productId"))
		}
	}

	override suspend fun postReview(review: Review, product: Storefront.Product,) {
		// With no enabled source, the review is not sent and the call returns normally without any
		// error.
		return getDataSource()?.postReview(review, product) ?: run {
		}
	}
}
