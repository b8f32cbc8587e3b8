package co.belvirex.app.account.utils.multipass.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The merchant's identity provider (the settings' "multipass" integration of type "merchant_idp"). */
interface MultipassService {

    /**
     * Posts the sign-in or sign-up form [body] to [url] (the IDP's login or new-user endpoint); the IDP answers with
     * the customer's Multipass token, or an error (read by [MultiPassResponseTypeAdapter]).
     */
    @POST
    suspend fun authenticate(@Url url: String, @Body body: RequestBody): MultipassResponse
}
