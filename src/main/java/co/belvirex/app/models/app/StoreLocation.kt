package co.belvirex.app.models.app

import android.location.Location

/**
 * A store of the shop: its address lines, phone, position, whether it is temporarily closed and, when picking
 * up an order, when the order can be picked up there.
 */
data class StoreLocation(
    val id: String,
    val name: String?,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val province: String? = null,
    val zip: String? = null,
    val country: String? = null,
    val phoneNumber: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val temporarilyClosed: Boolean = false,
    val pickupAvailability: String? = null,
    val hoursUrl: String? = null
) {
    val line1: String?
        get() = address1

    val line2: String?
        get() = address2?.takeIf { it.isNotBlank() }

    /** "Austin, TX 78701" */
    val cityStateZip: String?
        get() = listOfNotNull(
            city?.takeIf { it.isNotBlank() },
            listOfNotNull(province, zip).filter { it.isNotBlank() }.joinToString(" ").takeIf { it.isNotBlank() }
        ).joinToString(", ").takeIf { it.isNotBlank() }

    /** The store's position. */
    val location: Location
        get() = Location(LOCATION_PROVIDER).apply {
            latitude = this@StoreLocation.latitude
            longitude = this@StoreLocation.longitude
        }

    private companion object {
        const val LOCATION_PROVIDER = "store"
    }
}
