package co.belvirex.app.utils.apiservices

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** Klaviyo's client API (base url "https://a.klaviyo.com/"), called with the store's public key [companyId]. */
interface KlaviyoService {

    /** Subscribes a profile to the back-in-stock notice of a catalog variant ([subscription], a JSON:API document). */
    @POST("client/back-in-stock-subscriptions/")
    suspend fun subscribeToBackInStock(
        @Query("company_id") companyId: String,
        @Body subscription: Map<String, @JvmSuppressWildcards Any>,
        @Header("revision") revision: String = "2025-01-15"
    )
}
