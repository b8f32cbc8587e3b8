/*
 * Singleton that runs Google Places lookups configured by the GOOGLE_PLACES integration. Each
 * request checks the URL and key, builds a new Retrofit client and service, passes the call to
 * runService with the success and failure callbacks, and returns a cancellable wrapper around that
 * call. Results arrive only through the callbacks. When the configuration is missing, failure is
 * called at once and null is returned.
 */
package co.belvirex.app.address.utils.datasources.googleplaces

import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.app.address.utils.apiservices.GoogleAutoCompleteService
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.sealeds.exceptions.GooglePlacesException
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import retrofit2.create

object GooglePlacesDataSource : GooglePlacesDataSourceInterface {

    /**
     * Compared with the geocoded address's country; for this value the province is copied into
     * state.
     */
    private const val SPAIN_CODE = "ES"

    override fun isEnabled(): Boolean {
        // Reports false when the integration is absent or its enabled flag is false.
        return getIntegration()?.enabled ?: false
    }

    private fun getIntegration(): Integration? {
        return IntegrationHelper.getIntegration(IntegrationValues.GOOGLE_PLACES)
    }

    override fun searchPlaces(
            query: String,
            success: (List<GooglePlace>) -> Unit,
            failure: (Throwable) -> Unit
    ): CancellableRequest? {
        val url: String = IntegrationValues.GOOGLE_PLACES.url
        val key: String? = getIntegration()?.key

        // With a blank URL or a missing key, failure runs before the function returns, and there
        // is no request to cancel.
        return if (url.isBlank() || key.isNullOrBlank()) {
            failure(GooglePlacesException.SearchPlacesException())
            null
        } else {
            // A new client and service are built on every call; nothing is cached between
            // requests.
            val retrofitClient = RetrofitHelper.createClient(url)
            val retrofitService = retrofitClient.create<GoogleAutoCompleteService>()

            val call = retrofitService.searchPlaces(
                query,
                "address",
                key
            )

            call.runService({
                // A null prediction list is passed on as an empty list, so success never receives
                // null.
                success(it.placesPredictions.orEmpty())
            }, failure)

            // Wraps the same call that was given to runService, so the caller can cancel that
            // request.
            CancellableCallAdapter(call)
        }
    }

    override fun geocode(
            address: String,
            success: (Address) -> Unit,
            failure: (Throwable) -> Unit
    ): CancellableRequest? {
        val url: String = IntegrationValues.GOOGLE_PLACES.url
        val key: String? = getIntegration()?.key

        return if (url.isBlank() || key.isNullOrBlank()) {
            failure(GooglePlacesException.GeocodeAddressException())
            null
        } else {
            val retrofitClient = RetrofitHelper.createClient(url)
            val retrofitService = retrofitClient.create<GoogleAutoCompleteService>()

            val call = retrofitService.geocode(
                address,
                "country",
                key
            )

            call.runService({
                // Only the first result is used. Both an empty result list and a null from
                // getAddress lead to the failure callback.
                val data = it.results.firstOrNull()?.getAddress()
                if (data != null) {
                    // For Spain, state is overwritten with province before success; addresses from
                    // other countries are passed on unchanged.
                    if (data.country == SPAIN_CODE) {
                        data.state = data.province
                        success(data)
                    } else {
                        success(data)
                    }
                } else {
                    failure(AsyncException.FetchFailedException("Error fetching address"))
                }
            }, failure)

            CancellableCallAdapter(call)
        }
    }
}
