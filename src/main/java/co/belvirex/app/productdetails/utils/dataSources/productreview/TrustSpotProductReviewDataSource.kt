/*
 * Reads and posts product reviews through the TrustSpot service, reading its integration settings
 * on every access. Missing settings do not stop a request: an absent mid or key is sent as an
 * empty string. Fetch results arrive through runService callbacks, and a failed post is reported
 * by throwing.
 */
package co.belvirex.app.productdetails.utils.dataSources.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productdetails.utils.apiservices.TrustSpotProductReviewService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TrustSpotProductReviewDataSource : ProductReviewDataSourceInterface {

    override fun isEnabled(): Boolean = integration?.enabled == true

    private val integration
        get() = IntegrationHelper.getIntegration(IntegrationValues.TRUST_SPOT)

    /**
     * Read from the integration's "mid" field as a string; it is null when the integration or the
     * field is missing.
     */
    private val mid
        get() = integration?.getFieldAsString("mid")

    override fun fetchProductReview(
        productId: String,
        page: Int,
        success: (ProductReview) -> Unit,
        error: ((Throwable) -> Unit)?
    ) {
        val endpoint =
            RetrofitHelper
                .createClient(IntegrationValues.TRUST_SPOT.url)
                .create(TrustSpotProductReviewService::class.java)

        // Errors from the service go straight to the caller's error callback, while a null body is
        // turned into a FetchFailedException here.
        runService(
            endpoint.fetchProductReviews(mid.orEmpty(), productId),
            { reviews ->
                if (reviews != null) {
                    success(reviews.toProductReview())
                } else {
                    error?.invoke(AsyncException.FetchFailedException("Failed to fetch product review"))
                }
            },
            error
        )
    }

    override suspend fun postReview(
        review: Review,
        product: Storefront.Product
    ) {
        withContext(Dispatchers.IO) {
            val endpoint =
                RetrofitHelper
                    .createClient(IntegrationValues.TRUST_SPOT.url)
                    .create(TrustSpotProductReviewService::class.java)
            val response =
                endpoint.postProductReview(
                    integration?.key.orEmpty(),
                    RawIdHelper.rawId(product),
                    review.score,
                    review.content,
                    review.user,
                    review.email.orEmpty()
                )
            // A null or blank error field counts as success. Any other value raises a
            // PostFailedException carrying that text, which the suspending caller has to handle.
            if (!response.error.isNullOrBlank()) {
                throw AsyncException.PostFailedException("TrustSpot post failed with error ${response.error}")
            }
        }
    }
}
