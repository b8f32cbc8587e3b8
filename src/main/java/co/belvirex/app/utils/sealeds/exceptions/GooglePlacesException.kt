package co.belvirex.app.utils.sealeds.exceptions

/** Google Places requests that could not be made or answered. */
sealed class GooglePlacesException(message: String) : Exception(message) {

    class SearchPlacesException(message: String = "Failed to search places") : GooglePlacesException(message)

    class GeocodeAddressException(message: String = "Failed to geocode the address") : GooglePlacesException(message)
}
