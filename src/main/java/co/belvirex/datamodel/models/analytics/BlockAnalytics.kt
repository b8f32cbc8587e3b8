package co.belvirex.datamodel.models.analytics

/**
 * What analytics records about a home-screen block: its [name], the tab it is on ([multiblockName]), where it
 * leads, its position and the media it shows.
 *
 * Image banners give (destinationSource, index, imageSrc); video blocks give (source, position, referrer).
 */
class BlockAnalytics(
    val name: String,
    val destinationSource: String? = null,
    val index: String? = null,
    val multiblockName: String? = null,
    val imageSrc: String? = null,
    val source: String? = null,
    val position: String? = null,
    val referrer: String? = null
) {
    /** Where the block leads (a product or collection id, a url or a route). */
    val blockDestination: String?
        get() = destinationSource ?: source

    /** The block's position in its tab. */
    val blockPosition: String?
        get() = index ?: position

    /** The image or video the block shows. */
    val mediaSource: String?
        get() = imageSrc ?: referrer

    override fun equals(other: Any?): Boolean =
        other is BlockAnalytics && other.name == name && other.multiblockName == multiblockName &&
            other.blockDestination == blockDestination && other.blockPosition == blockPosition &&
            other.mediaSource == mediaSource

    override fun hashCode(): Int = listOf(name, multiblockName, blockDestination, blockPosition, mediaSource).hashCode()

    override fun toString(): String =
        "BlockAnalytics(name=$name, multiblockName=$multiblockName, destination=$blockDestination, position=$blockPosition)"
}
