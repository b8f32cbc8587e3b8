/*
 * Callbacks a store row raises for row, hours and favorite taps; a null favorite means the store
 * was cleared.
 */
package co.belvirex.app.storeLocator.utils.listeners

import co.belvirex.app.models.app.StoreLocation

interface StoreClickListener {
    fun onStoreClicked(storeLocation: StoreLocation)
    fun onStoreHoursClicked(storeLocation: StoreLocation)
    fun onStoreFavorited(storeLocation: StoreLocation?)
}
