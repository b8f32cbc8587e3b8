/*
 * Pairs a nullable address string with a nullable favorited flag as one value.
 */
package co.belvirex.app.storeLocator.models

data class InfoWindowData(val address: String?, val isFavorited: Boolean?)
