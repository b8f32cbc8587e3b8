/*
 * Adapts the Yotpo reviews integration to the product review data source interface, for both
 * reading and posting reviews. isEnabled reports whether the integration is configured and
 * enabled. Fetching builds a Retrofit client whose base URL embeds the integration key, requests a
 * 30-item page, and hands the mapped result or the error to the callbacks through runService.
 * Posting runs on the IO dispatcher against the bare base URL, sends the key as an argument, and
 * throws unless the response code is 200. Integration settings are looked up again on every call
 * rather than cached.
 */
package co.belvirex.app.productdetails.utils.dataSources.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productdetails.utils.apiservices.YotpoProductReviewService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object YotpoProductReviewDataSource: ProductReviewDataSourceInterface {

    private const val successCode = 200
    private const val pageSize = 30

    override fun isEnabled(): Boolean {
        // A missing integration counts as disabled, the same as one whose flag is off.
        return getIntegration()?.enabled == true
    }

    private fun getIntegration(): Integration? = IntegrationHelper.getIntegration(IntegrationValues.YOTPO_REVIEWS)

    override fun fetchProductReview(
        productId: String,
        page: Int,
        success: (ProductReview) -> Unit,
        error: ((Throwable) -> Unit)?
    ) {
        // The key becomes a path segment of the base URL, and the trailing slash lets Retrofit
        // resolve endpoint paths beneath it.
        val service = RetrofitHelper.createClient(IntegrationValues.YOTPO_REVIEWS.url + getIntegration()?.key + "/").create(
            YotpoProductReviewService::class.java)
        runService(service.getReview(productId, page, pageSize), { success(it.toProductReview()) }, error)
    }

    override suspend fun postReview(review: Review, product: Storefront.Product) = withContext(Dispatchers.IO) {
        val service = RetrofitHelper.createClient(IntegrationValues.YOTPO_REVIEWS.url).create(
            YotpoProductReviewService::class.java)

        // The score is truncated to an Int, a missing email or key is sent as an empty string, and
        // the product is identified by RawIdHelper.rawId.
        val response = service.postProductReview(
            review.score.toInt(),
            review.title,
            review.content,
            review.user,
            review.email ?: "",
            RawIdHelper.rawId(product),
            product.title,
            getIntegration()?.key ?: ""
        )

        // Only exactly 200 counts as success, so another 2xx code such as 201 still throws.
        if (response.code != successCode) {
            throw AsyncException.PostFailedException("Yotpo post failed with code ${response.code}")
        }

        // Makes the block's value, and so the inferred return type of postReview, Unit.
        Unit
    }
}
