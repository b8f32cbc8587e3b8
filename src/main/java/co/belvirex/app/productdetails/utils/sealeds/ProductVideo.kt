/*
 * Describes a product video either by direct URL or by external video ID.
 */
package co.belvirex.app.productdetails.utils.sealeds

sealed class ProductVideo {
    data class Url(val url: String) : ProductVideo()
    data class ExternalVideoId(val youtubeId: String) : ProductVideo()
}
