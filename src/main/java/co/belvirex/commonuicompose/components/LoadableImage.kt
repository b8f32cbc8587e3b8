package co.belvirex.commonuicompose.components

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import co.belvirex.commonuicompose.R

/**
 * An icon that is either bundled with the app ([isInternal]: [url] is then the icon's name, e.g. "menu-icon-orders",
 * matched to the drawable "menu_icon_orders") or loaded from [url]. The caller draws it: [internalImage] gets the
 * drawable to show (the placeholder when the name is unknown), [remoteImage] the URL and the placeholder to show while
 * it loads or when it fails.
 */
@SuppressLint("DiscouragedApi")
@Composable
fun LoadableImage(
    modifier: Modifier?,
    url: String?,
    isInternal: Boolean,
    internalImage: @Composable (drawableRes: Int) -> Unit,
    remoteImage: @Composable (url: String, placeholderRes: Int) -> Unit
) {
    val context = LocalContext.current
    val placeholder = R.drawable.ui_ic_image_placeholder
    Box(modifier = modifier ?: Modifier, contentAlignment = Alignment.Center) {
        when {
            url.isNullOrBlank() -> internalImage(placeholder)
            isInternal -> {
                @DrawableRes val drawableRes = remember(url) {
                    context.resources.getIdentifier(
                        url.trim().lowercase().replace('-', '_').replace(' ', '_'),
                        "drawable",
                        context.packageName
                    )
                }
                internalImage(if (drawableRes != 0) drawableRes else placeholder)
            }
            else -> remoteImage(url, placeholder)
        }
    }
}
