package co.belvirex.app.utils.helpers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/** Theme values of Compose screens. */
object ThemesHelper {

    /** The width over the height of product images (3:4, as on the product cards of the views). */
    const val PRODUCT_IMAGE_ASPECT_RATIO = 3f / 4f

    /** The modifier giving product images the theme's shape and the scale that fills it. */
    fun configureAspectRatioAndScale(): Pair<Modifier, ContentScale> =
        Modifier.aspectRatio(PRODUCT_IMAGE_ASPECT_RATIO) to ContentScale.Crop
}
