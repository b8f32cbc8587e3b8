/*
 * Serves the store list and the locator options from the "store_locator" integration settings. It
 * keeps the pickup (selected) and favorite store ids in private SharedPreferences and exposes each
 * as LiveData. The stores are re-parsed from the settings on every access, so a saved id resolves
 * only while a store with that id is still listed. Choosing a pickup store saves its id, posts it
 * to the LiveData and writes the checkout attributes; clearing it writes empty strings.
 */
package co.belvirex.app.utils.repositories.storelocator

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.boolean
import co.belvirex.app.utils.repositories.SettingsIntegrations.number
import co.belvirex.app.utils.repositories.SettingsIntegrations.parse
import co.belvirex.app.utils.repositories.SettingsIntegrations.string
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * The store locator ("store_locator" integration of the settings: "stores" (a list of
 * [StoreLocation]), "showStoreHours", "searchRadiusMiles", "defaultCountry", "defaultLocale"). The
 * favorite and the pickup store are kept on the device; the pickup store becomes the checkout's
 * "pickup_store_id"/"pickup_store_name" attributes.
 */
object StoreLocatorRepository : StoreLocatorRepositoryInterface {

    private const val INTEGRATION_NAME = "store_locator"
    private const val PREFERENCES_FILE = "co.belvirex.app.store_locator"
    private const val KEY_SELECTED = "selected_store_id"
    private const val KEY_FAVORITE = "favorite_store_id"
    private const val ATTRIBUTE_STORE_ID = "pickup_store_id"
    private const val ATTRIBUTE_STORE_NAME = "pickup_store_name"
    private const val DEFAULT_RADIUS_MILES = 50.0

    private val storesType = object : TypeToken<List<StoreLocation>>() {}.type

    /**
     * Both start empty and are filled from the saved ids when their getters are read.
     */
    private val selectedStore = MutableLiveData<StoreLocation>()
    private val favoriteStore = MutableLiveData<StoreLocation>()

    private val stores: List<StoreLocation>
        get() = SettingsIntegrations.enabled(INTEGRATION_NAME)?.parse<List<StoreLocation>>("stores", storesType).orEmpty()

    /**
     * Every read restores the saved store if the LiveData has no value yet. postValue delivers on
     * the main thread later, so reads made before that may post the same store again.
     */
    override val selectedStoreLiveData: LiveData<StoreLocation>
        get() = selectedStore.also { restore(KEY_SELECTED, it) }

    override val favoriteStoreLiveData: LiveData<StoreLocation>
        get() = favoriteStore.also { restore(KEY_FAVORITE, it) }

    /**
     * Reads the saved id rather than the LiveData, and counts it only if the id still matches a
     * listed store.
     */
    override val hasSelectedStore: Boolean
        get() = storeWithId(preferences().getString(KEY_SELECTED, null)) != null

    override fun getMarkerResId(): Int = R.drawable.infra_ic_store_marker

    override fun getShowStoreHours(): Boolean =
        SettingsIntegrations.find(INTEGRATION_NAME)?.boolean("showStoreHours") ?: false

    override suspend fun allStores(): List<StoreLocation> = stores

    /**
     * Leaves out stores with no pickupAvailability text and stores that are temporarily closed.
     */
    override suspend fun getPickupAvailability(): List<StoreLocation> =
        stores.filter { !it.pickupAvailability.isNullOrBlank() && !it.temporarilyClosed }

    override suspend fun updateSelectedStore(store: StoreLocation?) {
        // A null store writes a null string, which SharedPreferences treats as removing the key,
        // so restore then finds nothing.
        preferences().edit().putString(KEY_SELECTED, store?.id).apply()
        selectedStore.postValue(store)
        // Clearing the store sends an empty id and name rather than removing the attributes.
        CheckoutRepository.updateAttributes(
            listOf(
                ATTRIBUTE_STORE_ID to store?.id.orEmpty(),
                ATTRIBUTE_STORE_NAME to store?.name.orEmpty()
            )
        )
    }

    override fun updateFavoriteStore(store: StoreLocation?) {
        preferences().edit().putString(KEY_FAVORITE, store?.id).apply()
        favoriteStore.postValue(store)
    }

    /**
     * Without a hoursUrl, the "storeHoursUrl" template is used: "…/stores/{id}" with id "12" gives
     * "…/stores/12". With neither, the result is an empty string.
     */
    override fun storeHoursUrl(store: StoreLocation): String =
        store.hoursUrl?.takeIf { it.isNotBlank() }
            ?: SettingsIntegrations.find(INTEGRATION_NAME)?.string("storeHoursUrl")?.replace("{id}", store.id)
            ?: ""

    /**
     * The fallback is the device's localized country name, such as "United States", not a country
     * code.
     */
    override fun getDefaultCountry(): String? =
        SettingsIntegrations.find(INTEGRATION_NAME)?.string("defaultCountry") ?: Locale.getDefault().displayCountry

    /**
     * The setting is a language tag such as "en-CA"; without it, the device locale is used.
     */
    override fun getDefaultLocale(): Locale? =
        SettingsIntegrations.find(INTEGRATION_NAME)?.string("defaultLocale")?.let(Locale::forLanguageTag)
            ?: Locale.getDefault()

    override fun getUserSearchRadiusMiles(): Double =
        SettingsIntegrations.find(INTEGRATION_NAME)?.number("searchRadiusMiles") ?: DEFAULT_RADIUS_MILES

    private fun storeWithId(id: String?): StoreLocation? = id?.let { storeId -> stores.firstOrNull { it.id == storeId } }

    private fun restore(key: String, liveData: MutableLiveData<StoreLocation>) {
        // Only restores while the LiveData is empty, so a store posted during the session is never
        // overwritten by the saved one.
        if (liveData.value == null) storeWithId(preferences().getString(key, null))?.let(liveData::postValue)
    }

    private fun preferences() =
        BelvirexBaseApplication.getInstance().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
}
