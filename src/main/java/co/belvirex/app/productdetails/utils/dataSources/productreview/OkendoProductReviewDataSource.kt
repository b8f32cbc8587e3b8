/*
 * Loads paged product reviews with a review count and average rating from the Okendo API, and
 * posts new reviews, using the subscriber id of the first enabled Okendo integration in settings.
 * Page 1 fetches the aggregate and the first page of reviews. Each later page follows the next URL
 * returned by the page before it, so pages must be asked for in order 1, 2, 3 and for the same
 * product. The aggregate, the expected next page and the next URL are instance state shared across
 * calls, so a page 1 call for another product makes further pages of the first product fail the
 * product id check. Network calls run on the injected IO dispatcher.
 */
package co.belvirex.app.productdetails.utils.dataSources.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.okendo.OkendoIntegration
import co.belvirex.app.productdetails.models.OkendoProductReviewsResponse
import co.belvirex.app.productdetails.models.OkendoSubmitReviewRequest
import co.belvirex.app.productdetails.models.OkendoSubmitReviewer
import co.belvirex.app.productdetails.utils.apiservices.OkendoProductReviewService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.SuspendAsyncHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OkendoProductReviewDataSource(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val retrofitHelper: RetrofitHelper = RetrofitHelper,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper
) : ProductReviewDataSourceInterface {
    /**
     * getIntegration already drops disabled integrations, so a disabled one gives null here and
     * therefore false.
     */
    override fun isEnabled(): Boolean {
        return getIntegration()?.enabled ?: false
    }

    /**
     * Keeps only OkendoIntegration entries whose enabled flag is set and returns the first of
     * them. It returns null when there are none, which makes both fetching and posting throw for
     * lack of a subscriber id.
     */
    fun getIntegration(): OkendoIntegration? {
        return IntegrationHelper.getIntegrationsFromSettings().mapNotNull { integration ->
            when (integration) {
                is OkendoIntegration -> {
                    if (integration.enabled) {
                        integration
                    } else null
                }
                else -> {
                    null
                }
            }
        }.firstOrNull()
    }

    /**
     * Built on first use, so constructing the data source creates no client.
     */
    private val okendoProductReviewService: OkendoProductReviewService by lazy {
        retrofitHelper
            .createClient(IntegrationValues.OKENDO.url, null, "X-Authorization", emptyList())
            .create(OkendoProductReviewService::class.java)
    }

    override fun fetchProductReview(
        productId: String,
        page: Int,
        success: (ProductReview) -> Unit,
        error: ((Throwable) -> Unit)?
    ) {
        // Runs the private suspend overload below and hands its ProductReview or failure to the
        // given callbacks.
        SuspendAsyncHelper.coroutineToCallback(
            coroutine = { fetchProductReview(productId, page) },
            success = success,
            error = error
        )
    }

    /**
     * Throws PostFailedException when no enabled integration supplies a subscriberId. The product
     * id sent is the raw id derived from the Storefront product.
     */
    override suspend fun postReview(review: Review, product: Storefront.Product) {
        getIntegration()?.subscriberId?.let { subscriberId ->
            postOkendoProductReview(
                subscriberId = subscriberId,
                productId = rawIdHelper.rawId(product),
                review = review
            )
        } ?: throw AsyncException.PostFailedException(message = "subscriberId is null")
    }

    private suspend fun fetchProductReview(
        productId: String,
        page: Int
    ): ProductReview {
        val subscriberId = getIntegration()?.subscriberId ?: run {
            throw AsyncException.FetchFailedException(
                message = "subscriberId is null"
            )
        }

        // Only page 1 refreshes the aggregate. Later pages reuse the stored one, so asking for
        // page 2 before any page 1 ends in "First page not fetched".
        if (page == 1) {
            reviewAggregate = fetchOkendoReviewAggregate(
                subscriberId = subscriberId,
                productId = productId
            )
        }

        val totalCount: Int
        val averageRating: Float
        val reviews: List<Review>

        this@OkendoProductReviewDataSource.reviewAggregate?.let { reviewAggregate ->
            // Verify that product ids match
            when (productId == reviewAggregate.productId) {
                true -> Unit
                false -> throw AsyncException.FetchFailedException(
                    message = "$productId not equal to last productId ${reviewAggregate.productId}"
                )
            }

            totalCount = reviewAggregate.total
            averageRating = reviewAggregate.averageRating

            // With no reviews, no page request is made and nextPage and nextUrl keep their earlier
            // values.
            if (totalCount <= 0) {
                reviews = listOf()
            } else {
                val nextPageReviews = fetchNextPage(
                    productId = productId,
                    page = page,
                    subscriberId = subscriberId
                )

                reviews = nextPageReviews.reviews.map { okendoProductReview ->
                    okendoProductReview.toReview()
                }
            }
        } ?: run {
            throw AsyncException.FetchFailedException(
                message = "First page not fetched"
            )
        }

        return ProductReview(
            total = totalCount,
            averageRating = averageRating,
            reviews = reviews
        )
    }

    /**
     * Enforces sequential paging. Page 1 always restarts from the product's reviews endpoint, and
     * any other page must equal nextPage. For example, after page 1 nextPage is 2: asking for 2
     * uses nextUrl, while asking for 3 throws "Invalid page 3, expecting page 2".
     */
    private suspend fun fetchNextPage(
        productId: String,
        page: Int,
        subscriberId: String,
    ): OkendoProductReviewsResponse {
        val nextPageReviews = if (page == 1) {
            fetchOkendoProductReviews(
                subscriberId = subscriberId,
                productId = productId
            )
        } else if (nextPage == page) {
            // A null nextUrl means the previous response had no further page, so asking for the
            // page after it throws.
            nextUrl?.let { url ->
                fetchMoreOkendoProductReviews(url)
            } ?: throw AsyncException.FetchFailedException(
                message = "nextUrl is null"
            )
        } else {
            throw AsyncException.FetchFailedException(
                message = "Invalid page $page, expecting page $nextPage"
            )
        }

        // Setup for next page fetch
        nextUrl = nextPageReviews.nextUrl
        // Set only after a request succeeds, so a failed request leaves the paging state as it was
        // and the same page can be asked for again.
        nextPage = page + 1

        return nextPageReviews
    }

    /**
     * Written only on page 1 and never cleared.
     */
    private var reviewAggregate: OkendoReviewAggregate? = null

    private var nextPage: Int = 1
    private var nextUrl: String? = null

    private data class OkendoReviewAggregate(
        val productId: String,
        val total: Int,
        val averageRating: Float
    )

    private suspend fun fetchOkendoReviewAggregate(
        subscriberId: String,
        productId: String
    ): OkendoReviewAggregate = withContext(ioDispatcher) {
        val aggregateReviewResponse =
            okendoProductReviewService.getReviewAggregate(
                subscriberId = subscriberId,
                productId = productId
            )

        /**
         * The average is the ratings total divided by the count; for example, a total of 42 over
         * 10 reviews gives 4.2. With a count of zero this float division gives NaN or infinity
         * rather than throwing.
         */
        OkendoReviewAggregate(
            productId = productId,
            total = aggregateReviewResponse.reviewAggregate.reviewCount,
            averageRating = aggregateReviewResponse.reviewAggregate.reviewRatingValuesTotal.toFloat()
                    / aggregateReviewResponse.reviewAggregate.reviewCount.toFloat()
        )
    }

    private suspend fun fetchOkendoProductReviews(
        subscriberId: String,
        productId: String
    ): OkendoProductReviewsResponse = withContext(ioDispatcher) {
        okendoProductReviewService.getReviews(
            subscriberId = subscriberId,
            productId = productId
        )
    }

    private suspend fun fetchMoreOkendoProductReviews(nextUrl: String): OkendoProductReviewsResponse =
        withContext(ioDispatcher) {
            // Leading slashes are removed before the URL is passed on, so "/a/b" becomes "a/b".
            okendoProductReviewService.getMoreReviews(
                nextUrl.trimStart('/')
            )
        }

    private suspend fun postOkendoProductReview(
        subscriberId: String,
        productId: String,
        review: Review
    ): Unit = withContext(ioDispatcher) {
        // A missing email is sent as an empty string. The score goes through toInt, which
        // truncates a fractional value toward zero, so 4.7 becomes 4.
        okendoProductReviewService.postProductReview(
            subscriberId = subscriberId,
            productId = productId,
            okendoSubmitReviewRequest = OkendoSubmitReviewRequest(
                review.email ?: "",
                reviewer = OkendoSubmitReviewer(
                    name = review.user
                ),
                title = review.title,
                body = review.content,
                rating = review.score.toInt()
            )
        )
    }
}
