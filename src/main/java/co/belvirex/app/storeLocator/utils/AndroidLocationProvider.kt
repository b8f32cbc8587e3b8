package co.belvirex.app.storeLocator.utils

import android.content.Context
import android.location.Geocoder
import android.location.Location
import java.util.Locale

/** Makes the platform's location objects (a seam for the store search, so that it can be given others). */
class AndroidLocationProvider {

    /** The device's geocoder, answering in [locale]. */
    fun newGeocoder(context: Context, locale: Locale): Geocoder = Geocoder(context, locale)

    /** A position at [latitude], [longitude]. */
    fun newLocation(latitude: Double, longitude: Double): Location =
        Location(PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
        }

    private companion object {
        const val PROVIDER = "geocoder"
    }
}
