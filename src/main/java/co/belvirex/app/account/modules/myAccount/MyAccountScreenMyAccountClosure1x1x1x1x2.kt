/*
 * Draws a menu icon loaded by Glide from a URL, sized and tinted with BelvirexTheme values,
 * falling back to a drawable resource if loading fails. The label is fixed at construction and
 * serves as the accessibility description.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter

internal class MyAccountScreenMyAccountClosure1x1x1x1x2(private val label: String) {
    /**
     * GlideImage is an experimental Glide Compose API, so opting in is required.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(
        iconUrl: String,
        @DrawableRes placeholderRes: Int
    ) {
        // Only a failure placeholder is given, so nothing stands in while the image is still
        // loading.
        GlideImage(
            model = iconUrl,
            contentDescription = label,
            modifier = Modifier.size(BelvirexTheme.dimensions.icons.medium),
            colorFilter = ColorFilter.tint(BelvirexTheme.colorPalette.coreColors.secondaryIcon),
            failure = placeholder(placeholderRes)
        )
    }
}
