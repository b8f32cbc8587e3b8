/*
 * Contract for the address lookup source: callers check isEnabled, then start a search or geocode
 * that reports through callbacks and returns a cancellable request, or null when none was started.
 */
package co.belvirex.app.address.utils.datasources.googleplaces

import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest

interface GooglePlacesDataSourceInterface {

    fun isEnabled(): Boolean

    fun searchPlaces(
            query: String,
            success: (List<GooglePlace>) -> Unit,
            failure: (Throwable) -> Unit
    ): CancellableRequest?

    fun geocode(
            address: String,
            success: (Address) -> Unit,
            failure: (Throwable) -> Unit
    ): CancellableRequest?

}
