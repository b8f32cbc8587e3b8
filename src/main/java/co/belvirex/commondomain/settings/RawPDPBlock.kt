package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import com.google.gson.JsonObject

/**
 * A product-page block as the settings describe it; mapped to a typed block by
 * `co.belvirex.app.productdetailsmodels.utils.helpers.PDPRawBlockMapper`.
 *
 * @property blockId the block's id (unique within the layout).
 * @property displayInfo how the block is shown (e.g. {"displayMethod": "modal"}, tags, multiplier).
 * @property blockInfo what the block shows (title, source, vendor, custom block data...).
 */
data class RawPDPBlock(
    val type: RawPDPBlockType = RawPDPBlockType.UNKNOWN,
    val blockId: String = "",
    val displayInfo: JsonObject? = null,
    val blockInfo: JsonObject? = null
)

/** A named product-page layout. */
data class PDPBlocksConfig(
    val name: String? = null,
    val blocks: List<RawPDPBlock>? = null
)
