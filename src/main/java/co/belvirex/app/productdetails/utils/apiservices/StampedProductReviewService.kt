/*
 * Declares Retrofit endpoints for reading and posting product reviews, and both pass apiKey and
 * storeUrl as query parameters. getReview returns a Call that the caller must execute or enqueue,
 * paging by page and filtering by minRating, which defaults to 1. postProductReview is a suspend
 * function that sends the review as a form-encoded body and returns the raw response.
 */
package co.belvirex.app.productdetails.utils.apiservices

import co.belvirex.app.productdetails.models.StampedProductReview

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StampedProductReviewService {

    @GET("widget/reviews?type=")
    fun getReview(
        @Query("apiKey") apiKey: String,
        @Query("storeUrl") storeUrl: String,
        @Query("productIds") productIds: String,
        @Query("page") page: Int,
        @Query("minRating") minRating: Int = 1
    ): Call<StampedProductReview>

    @FormUrlEncoded
    @POST("reviews2")
    suspend fun postProductReview(
        @Query("apiKey") apiKey: String,
        @Query("storeUrl") storeUrl: String,
        @Field("productId") productId: String,
        @Field("author") displayName: String, // Reviewer name
        @Field("email") email: String, // Reviewer email
        @Field("reviewRating") reviewScore: Int, // Number of stars selected
        @Field("reviewTitle") reviewTitle: String,
        @Field("reviewMessage") reviewContent: String,
        @Field("productName") productTitle: String,
        @Field("productSKU") appKey: String
    ): ResponseBody
}
