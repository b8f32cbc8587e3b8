/*
 * Loads store locations for a selection mode, keeps them in `stores`, and publishes either that
 * full list or a distance-filtered subset through storesLiveData as the search text changes. A
 * search geocodes the query plus a default country on the IO dispatcher in one tracked job,
 * cancelling any earlier active search, then keeps the stores within the configured radius of the
 * first match. Search only filters what updateStores last loaded, so it returns nothing useful
 * until a load has finished. Choosing a store saves it and refetches checkout before the screen is
 * told to finish, and failures reach the user through userErrorLiveEvent.
 */
package co.belvirex.app.storeLocator.modules

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.storeLocator.utils.AndroidLocationProvider
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode.ALL_STORES
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode.SELECT_PICKUP_STORE
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class StoreLocatorViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.instance,
    private val androidLocationProvider: AndroidLocationProvider = AndroidLocationProvider(),
) : ViewModel() {

    /**
     * Holds only the latest geocoder search, so a new query can cancel a superseded one and
     * onCleared can stop it.
     */
    private var job: Job? = null

    override fun onCleared() {
        super.onCleared()

        job?.cancel()
    }

    var userErrorLiveEvent = SingleLiveEvent<String>()

    val storesLiveData = MutableLiveData<List<StoreLocation>>()

    val selectedStoreLiveData: LiveData<StoreLocation> = storeLocatorRepository.selectedStoreLiveData

    val favoritedStoreLiveData: LiveData<StoreLocation> =
        storeLocatorRepository.favoriteStoreLiveData

    val showStoreHoursLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val progressLiveData = MutableLiveData<Boolean>()

    val finishStoreLocatorLiveEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val startStoreHoursWebViewLiveEvent: SingleLiveEvent<String> = SingleLiveEvent()

    val markerResId = storeLocatorRepository.getMarkerResId()

    /**
     * Last list loaded by updateStores; searches filter this copy, so a blank query restores it
     * without another fetch.
     */
    private var stores = listOf<StoreLocation>()

    fun updateStores(storeSelectionMode: StoreSelectionMode?) {
        showStoreHoursLiveData.postValue(storeLocatorRepository.getShowStoreHours())

        progressLiveData.postValue(true)

        viewModelScope.launch {
            try {
                stores = when (storeSelectionMode) {
                    ALL_STORES -> storeLocatorRepository.allStores()
                    SELECT_PICKUP_STORE -> storeLocatorRepository.getPickupAvailability()
                    null -> emptyList()
                }
            } catch (e: Exception) {
                logger.logError(TAG, "Error fetching store locations", e)
                onError(UserException(resourceRepository.getString(R.string.error_general)))
                stores = emptyList()
            }

            progressLiveData.postValue(false)

            storesLiveData.postValue(stores)
        }
    }

    fun onSearchChanged(searchQuery: String) {
        nativeGeocoderSearch(searchQuery)
    }

    /**
     * Steps run in order: save the selection, refetch checkout, then post the finish event only if
     * both succeeded; any failure posts an error and leaves the screen open, and progress is
     * cleared in finally either way.
     */
    fun updateSelectedStore(store: StoreLocation?) {
        progressLiveData.postValue(true)
        viewModelScope.launch {
            try {
                storeLocatorRepository.updateSelectedStore(store)
                checkoutRepository.fetchCheckout()
                finishStoreLocatorLiveEvent.postValue(true)
            } catch (exception: Exception) {
                onError(exception)
            } finally {
                progressLiveData.postValue(false)
            }
        }
    }

    fun updateFavoritedStore(store: StoreLocation?) {
        storeLocatorRepository.updateFavoriteStore(store)
    }

    fun onStoreHoursClicked(store: StoreLocation) {
        // Uses a direct value assignment rather than postValue, so the LiveData rule applies that
        // this must be called on the main thread.
        startStoreHoursWebViewLiveEvent.value = storeLocatorRepository.storeHoursUrl(store)
    }

    /**
     * Only a UserException with a non-null message is shown as is; any other exception, or null,
     * maps to the contact-support string.
     */
    private fun onError(exception: Exception?) {
        val userErrorMessage = (exception as? UserException)?.message
            ?: resourceRepository.getString(R.string.error_general_contact_support)

        userErrorLiveEvent.postValue(userErrorMessage)
    }

    private fun nativeGeocoderSearch(searchQuery: String) {
        val query = searchQuery.trim()

        // An empty or whitespace-only query restores the full loaded list without touching the
        // geocoder.
        if (query.isBlank()) {
            storesLiveData.postValue(stores)
            return
        }

        val defaultCountry = storeLocatorRepository.getDefaultCountry()
        val defaultLocale = storeLocatorRepository.getDefaultLocale()
        // With no default country or locale, the search does nothing and storesLiveData keeps its
        // previous value.
        if (defaultCountry == null || defaultLocale == null) return

        val queryWithCountry = "$searchQuery $defaultCountry"

        val geocoder = androidLocationProvider.newGeocoder(belvirexBaseApplication, defaultLocale)

        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        progressLiveData.postValue(true)

        // Get location from query and update stores
        job = viewModelScope.launch {
            // CancellationException is rethrown so a superseded search stops without posting
            // results; any other geocoder failure becomes null, which later posts an empty list.
            val addressOrNull = try {
                withContext(Dispatchers.IO) { fetchAddress(geocoder, queryWithCountry) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            } finally {
                progressLiveData.postValue(false)
            }

            val filteredStores = addressOrNull?.let { filterNearbyStores(it) }

            // When no address is found the screen gets an empty list, not the full one.
            storesLiveData.postValue(filteredStores ?: emptyList())
        }
    }

    private fun filterNearbyStores(address: Address): List<StoreLocation> {
        val location = androidLocationProvider.newLocation(
            address.latitude,
            address.longitude
        )

        // The radius is converted from miles to meters to match distanceTo; for example, 25 miles
        // × 1609.34 = 40,233.5 meters.
        val maximumLocationRadius = storeLocatorRepository.getUserSearchRadiusMiles() * MILES_TO_METERS

        return stores.filter {
            val distanceToLocationBetween = abs(location.distanceTo(it.location))
            // The comparison is strict, so a store exactly at the radius is excluded.
            distanceToLocationBetween < maximumLocationRadius
        }
    }

    private fun fetchAddress(geocoder: Geocoder, query: String): Address? {
        // Asks for at most one match; a null or empty result both give null.
        val addresses = geocoder.getFromLocationName(query, 1)

        return addresses?.firstOrNull()
    }

    companion object {
        private const val MILES_TO_METERS = 1609.34
    }
}
