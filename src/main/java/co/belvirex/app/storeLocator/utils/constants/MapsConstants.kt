/*
 * Holds the single zoom value shared by store locator map code.
 */
package co.belvirex.app.storeLocator.utils.constants

object MapsConstants {
    const val ZOOM_SCALE = 12f
}
