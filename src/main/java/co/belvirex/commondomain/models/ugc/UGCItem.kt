package co.belvirex.commondomain.models.ugc

import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.models.ugc.UGCImage

/** An item of a user-generated-content carousel: an image, or the "view all" tile at the end. */
sealed class UGCItem(open val themeV2Colors: ThemeV2Colors) {

    data class Model(
        override val themeV2Colors: ThemeV2Colors,
        val ugcImage: UGCImage
    ) : UGCItem(themeV2Colors)

    data class ViewAll(
        override val themeV2Colors: ThemeV2Colors
    ) : UGCItem(themeV2Colors)
}
