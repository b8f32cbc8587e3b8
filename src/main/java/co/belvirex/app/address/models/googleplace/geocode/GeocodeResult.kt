/*
 * Maps one geocoding result onto an Address. getAddress scans the address components once and
 * routes each by its first type into a field, so a later match overwrites an earlier one and an
 * unmatched field stays null. The sublocality becomes the city only when no locality or postal
 * town appeared.
 */
package co.belvirex.app.address.models.googleplace.geocode

import co.belvirex.app.address.models.Address

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "results" property from the Google Geocoding API response.
 */
data class GeocodeResult(
    @Expose
    @SerializedName("formattedAddress")
    var formattedAddress: String,
    @Expose
    @SerializedName("address_components")
    var addressComponents: List<GeocodeAddressComponents>) {

    fun getAddress() : Address {

        var streetNumber: String? = null
        var streetName: String? = null
        var zipCode: String? = null
        var city: String? = null
        var sublocality: String? = null
        var state: String? = null
        var province: String? = null
        var country: String? = null

        addressComponents.forEach { component ->

            val shortValue = component.shortValue
            // Long names go only to state and province, and every other field takes the short
            // name.
            val longValue = component.longValue

            // Unlike the when below, this checks every type, so sublocality may appear anywhere in
            // the list.
            if (component.types.contains("sublocality")) {
                sublocality = shortValue
            }

            // Only the first type of each component decides which field it fills
            when (component.types.firstOrNull()) {
                "premise", "street_number" -> streetNumber = shortValue
                "route", "political" -> streetName = shortValue
                "postal_code" -> zipCode = shortValue

                "postal_town", "locality" -> city = shortValue

                "administrative_area_level_1" -> state = longValue
                "administrative_area_level_2" -> province = longValue
                "country" -> country = shortValue
            }
        }

        // Falls back to the sublocality when no locality or postal town was found
        return Address(formattedAddress, streetName, streetNumber, city ?: sublocality, state, province, country, zipCode)
    }
}
