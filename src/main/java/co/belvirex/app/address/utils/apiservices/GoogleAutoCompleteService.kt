/*
 * Declares the Retrofit endpoints for place autocomplete and geocoding, relative to the base URL
 * of the client that creates it; each method returns a Call that does nothing until it is run.
 */
package co.belvirex.app.address.utils.apiservices

import co.belvirex.app.address.models.googleplace.autocomplete.SearchPlacesResponse
import co.belvirex.app.address.models.googleplace.geocode.GeocodeResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleAutoCompleteService {

    /**
     * The placeType value is sent as the types query parameter; the data source always passes
     * "address".
     */
    @GET("place/autocomplete/json")
    fun searchPlaces(
            @Query("input") query: String,
            @Query("types") placeType: String,
            @Query("key") placesKey: String
    ): Call<SearchPlacesResponse>

    /**
     * The components value filters geocode results, and the key goes in the query string on every
     * request.
     */
    @GET("geocode/json")
    fun geocode(
            @Query("address") address: String,
            @Query("components") components: String,
            @Query("key") placesKey: String
    ): Call<GeocodeResponse>

}
