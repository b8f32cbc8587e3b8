/*
 * Holds a tag's display name and text and background colors, all optional and null by default.
 */
package co.belvirex.app.productdetails.utils.pokos

data class DisplayTag(
    val displayName: String? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null
)
