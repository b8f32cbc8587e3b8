package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.DashboardBlockType
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A block of a home-screen tab.
 *
 * @property id the block's id in the layout; [blockId] the custom block's id (custom blocks).
 * @property source the custom block's url (custom blocks).
 * @property version the custom-block SDK version the block needs.
 * @property multiplier the block's height as a multiple of the screen width.
 * @property collections raw collection ids (carousels, circles, grids, cards).
 * @property itemCount how many products a collection block shows (at most 12).
 * @property countdownDate ISO-8601 end of a countdown timer.
 * @property hex the countdown timer's text color.
 * @property destinationType where a banner or video leads: "product", "collection", "web", "route" or "static";
 *   [destinationSource] is the product or collection raw id, the url or the route.
 * @property vendor provider data (product recommendations: name, relationshipType, slotIds).
 * @property metadata block data (title, tags, category, slotIds).
 * @property availableIntegrations integrations whose data custom blocks may read; [blockConfig] their settings.
 */
data class SettingsBlock(
    val id: String? = null,
    val blockId: String? = null,
    val type: DashboardBlockType = DashboardBlockType.UNKNOWN,
    val title: String? = null,
    val source: String? = null,
    val version: String? = null,
    val multiplier: Float? = null,
    val imageSrc: String? = null,
    val imageFill: Boolean = false,
    val videoSource: String? = null,
    val webviewUrl: String? = null,
    val overlays: Boolean? = null,
    val hideTitles: Boolean? = null,
    val collections: List<Long>? = null,
    val itemCount: Int? = null,
    val countdownDate: String? = null,
    val hex: String? = null,
    val destinationType: String? = null,
    val destinationSource: String? = null,
    val vendor: JsonObject? = null,
    val metadata: JsonObject? = null,
    val availableIntegrations: List<String>? = null,
    val blockConfig: Map<String, Any?>? = null
) {

    fun getFromVendor(key: String): String? = vendor.getString(key)

    fun getFromVendorAsListOfStrings(key: String): List<String> = vendor.getStrings(key)

    fun getFromMetadata(key: String): String? = metadata.getString(key)

    fun getFromMetadataAsListOfStrings(key: String): List<String> = metadata.getStrings(key)

    private fun JsonObject?.getString(key: String): String? =
        this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject?.getStrings(key: String): List<String> {
        val element: JsonElement = this?.get(key) ?: return emptyList()
        return when {
            element is JsonArray -> element.mapNotNull { item -> item.takeIf { it.isJsonPrimitive }?.asString }
            element.isJsonPrimitive -> element.asString.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            else -> emptyList()
        }
    }
}
