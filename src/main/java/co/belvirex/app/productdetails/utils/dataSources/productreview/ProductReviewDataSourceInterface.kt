package co.belvirex.app.productdetails.utils.dataSources.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review

import com.shopify.buy3.Storefront

/**
 * Contract for review providers. Fetch reports failures through the optional error callback, while
 * postReview is suspending, so implementations signal failure by throwing.
 */
interface ProductReviewDataSourceInterface {

    /**
     * Indicates if the provider integration is enabled for the app
     */
    fun isEnabled(): Boolean

    /**
     * Fetches product reviews from the provider based on provided product ID and page number.
     * Results are delivered to [success] mapped to the app's [ProductReview] model.
     */
    fun fetchProductReview(productId: String, page: Int, success: (ProductReview) -> Unit, error: ((Throwable) -> Unit)? = null)

    /**
     * Posts a product review to the provider. This will handle mapping of a [Review] to the provider
     * specific objects and their params.
     */
    suspend fun postReview(review: Review, product: Storefront.Product)

}
