package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.syte.SyteObjectFound
import co.belvirex.app.models.syte.SyteOffersResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The Syte visual search API (base url "https://syteapi.com/"). */
interface SyteService {

    /** The offers (similar products) at [link], the offers url of an item Syte found in a photo. */
    @GET
    suspend fun getOffers(@Url link: String): SyteOffersResponse

    /**
     * The items Syte finds in the photo [image] (its bytes), by the photo: each with its label, its
     * position and the url of its offers.
     */
    @POST("v1.1/offers/bb")
    suspend fun getProduct(
        @Body image: RequestBody,
        @Query("account_id") accountId: String,
        @Query("sig") apiKey: String,
        @Query("payload_type") payloadType: String = "image_bytes",
        @Query("feed") feed: String? = null
    ): Map<String, List<SyteObjectFound>>

    /** The items Syte finds in the photo at [imageUrl]. */
    @GET("v1.1/offers/bb")
    suspend fun getProduct(
        @Query("url") imageUrl: String,
        @Query("account_id") accountId: String,
        @Query("sig") apiKey: String,
        @Query("payload_type") payloadType: String = "image_url",
        @Query("feed") feed: String? = null
    ): Map<String, List<SyteObjectFound>>
}
