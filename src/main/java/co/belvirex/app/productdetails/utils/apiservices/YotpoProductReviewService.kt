/*
 * Declares Retrofit calls to Yotpo's reviews API: a paged read of one product's reviews, and a
 * suspending review post. The two calls differ in style, so callers of the read must run the call
 * themselves.
 */
package co.belvirex.app.productdetails.utils.apiservices

import co.belvirex.app.productdetails.models.PostYotpoProductReviewResponse
import co.belvirex.app.productdetails.models.YotpoProductReviewResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Yotpo widget reviews API. Reads are relative to `<Yotpo integration URL><app key>/`,
 * posts to the Yotpo integration URL itself.
 */
internal interface YotpoProductReviewService {

    /**
     * Returns an unexecuted Retrofit Call instead of suspending, so the caller must execute or
     * enqueue it. The page and page size are sent as the query parameters page and per_page.
     */
    @GET("products/{productId}/reviews.json")
    fun getReview(
        @Path("productId") productId: String,
        @Query("page") page: Int,
        @Query("per_page") pageSize: Int
    ): Call<YotpoProductReviewResponse>

    /**
     * Sends every argument as a form-encoded field. The product id goes out as sku and the app key
     * as appkey.
     */
    @FormUrlEncoded
    @POST("reviews")
    suspend fun postProductReview(
        @Field("review_score") reviewScore: Int,
        @Field("review_title") reviewTitle: String,
        @Field("review_content") reviewContent: String,
        @Field("display_name") displayName: String,
        @Field("email") email: String,
        @Field("sku") productId: String,
        @Field("product_title") productTitle: String,
        @Field("appkey") appKey: String
    ): PostYotpoProductReviewResponse
}
