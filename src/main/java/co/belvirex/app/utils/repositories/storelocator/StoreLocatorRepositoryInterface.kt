package co.belvirex.app.utils.repositories.storelocator

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import co.belvirex.app.models.app.StoreLocation
import java.util.Locale

/** The store's physical locations, the shopper's favorite one and the one chosen for in-store pickup. */
interface StoreLocatorRepositoryInterface {

    val selectedStoreLiveData: LiveData<StoreLocation>

    val favoriteStoreLiveData: LiveData<StoreLocation>

    /** Whether a pickup store is chosen. */
    val hasSelectedStore: Boolean

    @DrawableRes
    fun getMarkerResId(): Int

    fun getShowStoreHours(): Boolean

    suspend fun allStores(): List<StoreLocation>

    /** The stores that offer in-store pickup (none when the store offers no pickup). */
    suspend fun getPickupAvailability(): List<StoreLocation>

    /** Chooses the pickup store (null: delivery); the checkout gets its pickup attributes. */
    suspend fun updateSelectedStore(store: StoreLocation?)

    fun updateFavoriteStore(store: StoreLocation?)

    /** The web page of [store]'s opening hours. */
    fun storeHoursUrl(store: StoreLocation): String

    /** The country searches for stores are made in (appended to the search text). */
    fun getDefaultCountry(): String?

    fun getDefaultLocale(): Locale?

    /** How far from the searched place stores are listed. */
    fun getUserSearchRadiusMiles(): Double
}
