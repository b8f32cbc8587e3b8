/*
 * Holds one address as nullable, mutable parts, which a geocoding result fills in.
 */
package co.belvirex.app.address.models

data class Address(
    var formattedAddress: String?,
    var streetName: String?,
    var streetNumber: String?,
    var city: String?,
    var state: String?,
    var province: String?,
    var country: String?,
    var zipCode: String?)
