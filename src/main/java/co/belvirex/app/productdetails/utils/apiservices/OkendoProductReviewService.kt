package co.belvirex.app.productdetails.utils.apiservices

import co.belvirex.app.productdetails.models.OkendoProductReviewAggregateResponse
import co.belvirex.app.productdetails.models.OkendoProductReviewsResponse
import co.belvirex.app.productdetails.models.OkendoSubmitReviewRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Okendo storefront reviews API, relative to the Okendo integration URL of the settings.
 * Products are addressed as `shopify-<product raw id>`.
 */
interface OkendoProductReviewService {

    @GET("stores/{subscriberId}/products/shopify-{productId}/review_aggregate")
    suspend fun getReviewAggregate(
        @Path("subscriberId") subscriberId: String,
        @Path("productId") productId: String
    ): OkendoProductReviewAggregateResponse

    @GET("stores/{subscriberId}/products/shopify-{productId}/reviews")
    suspend fun getReviews(
        @Path("subscriberId") subscriberId: String,
        @Path("productId") productId: String
    ): OkendoProductReviewsResponse

    /** Next page of reviews: [path] is the `nextUrl` of the previous page, relative to the base URL. */
    @GET
    suspend fun getMoreReviews(@Url path: String): OkendoProductReviewsResponse

    @POST("stores/{subscriberId}/products/shopify-{productId}/reviews")
    suspend fun postProductReview(
        @Path("subscriberId") subscriberId: String,
        @Path("productId") productId: String,
        @Body okendoSubmitReviewRequest: OkendoSubmitReviewRequest
    )
}
