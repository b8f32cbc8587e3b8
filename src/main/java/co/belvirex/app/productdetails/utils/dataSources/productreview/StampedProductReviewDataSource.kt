/*
 * Reads and posts product reviews through the Stamped service, looking up its integration settings
 * on every access. Both calls need the integration key and the store domain, and each call builds
 * a new Retrofit service for the Stamped URL. Fetching goes through runService callbacks and maps
 * the result to ProductReview. Posting suspends and switches to the IO dispatcher.
 */
package co.belvirex.app.productdetails.utils.dataSources.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productdetails.utils.apiservices.StampedProductReviewService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet

import com.shopify.buy3.Storefront

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object StampedProductReviewDataSource : ProductReviewDataSourceInterface {
    override fun isEnabled(): Boolean = integration?.enabled == true

    /**
     * This is a getter rather than a stored value, so isEnabled and each request see whatever
     * IntegrationHelper holds at call time.
     */
    private val integration
        get() = IntegrationHelper.getIntegration(IntegrationValues.STAMPED)

    override fun fetchProductReview(
        productId: String,
        page: Int,
        success: (ProductReview) -> Unit,
        error: ((Throwable) -> Unit)?
    ) {
        // When safeLet yields null, no request is sent and the error callback receives a
        // FetchFailedException naming the product ID.
        if (safeLet(
                integration?.key,
                ShopifyStoreRepository.getStoreDomain()
            ) { key, storeDomain ->
                val endpoint = RetrofitHelper.createClient(IntegrationValues.STAMPED.url)
                    .create(StampedProductReviewService::class.java)

                runService(
                    serviceCall = endpoint.getReview(key, storeDomain, productId, page),
                    success = { review -> success(review.toProductReview()) },
                    error = { throwable -> error?.invoke(throwable) }
                )
            } == null
        ) {
            error?.invoke(AsyncException.FetchFailedException("Failed to fetch product review $productId"))
        }
    }

    override suspend fun postReview(review: Review, product: Storefront.Product) {
        // The request runs on the IO dispatcher whatever dispatcher the caller is on.
        withContext(Dispatchers.IO) {
            suspendingSafeLet(
                integration?.key,
                ShopifyStoreRepository.getStoreDomain()
            ) { key, storeDomain ->
                val endpoint = RetrofitHelper.createClient(IntegrationValues.STAMPED.url)
                    .create(StampedProductReviewService::class.java)

                endpoint.postProductReview(
                    apiKey = key,
                    storeUrl = storeDomain,
                    productId = RawIdHelper.rawId(product),
                    displayName = review.user,
                    email = review.email.orEmpty(),
                    reviewScore = review.score.toInt(),
                    reviewTitle = review.title,
                    reviewContent = review.content,
                    productTitle = product.title,
                    appKey = key,
                )
            }
        }
    }
}
