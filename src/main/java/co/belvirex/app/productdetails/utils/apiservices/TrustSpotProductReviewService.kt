/*
 * Retrofit declarations for reading a product's reviews and posting a new one. The read returns a
 * Call that the caller must execute or enqueue. The post is a suspend function that returns the
 * parsed response.
 */
package co.belvirex.app.productdetails.utils.apiservices

import co.belvirex.app.productdetails.models.PostTrustSpotProductReviewResponse
import co.belvirex.app.productdetails.models.TrustSpotProductReviewResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * TrustSpot public product reviews API, relative to the TrustSpot integration URL of the settings.
 */
internal interface TrustSpotProductReviewService {

    /** Reviews of [productId] for the merchant [mid]. */
    @GET("product_reviews")
    fun fetchProductReviews(
        @Query("merchant_id") mid: String,
        @Query("product_id") productId: String
    ): Call<TrustSpotProductReviewResponse>

    /**
     * Sent as a form-encoded body. rating goes out as the Float's text, such as 4.0. content and
     * user travel under the field names comments and customer_name.
     */
    @FormUrlEncoded
    @POST("product_review")
    suspend fun postProductReview(
        @Field("key") key: String,
        @Field("product_id") productId: String,
        @Field("rating") rating: Float,
        @Field("comments") content: String,
        @Field("customer_name") user: String,
        @Field("customer_email") email: String
    ): PostTrustSpotProductReviewResponse
}
