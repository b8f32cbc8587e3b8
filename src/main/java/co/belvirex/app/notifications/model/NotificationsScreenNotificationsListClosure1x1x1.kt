/*
 * Draws the app-icon slot of a notification card from the success state: the bell fallback when
 * the state has no icon URL, otherwise the remote icon loaded by Glide.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// The app's icon at the top of a notification card (a placeholder when the store has none)
internal class NotificationsScreenNotificationsListClosure1x1x1(
    private val notificationsUIState: NotificationsUIState.Success
) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        val appIcon = notificationsUIState.appIcon
        // A null, empty or whitespace-only URL all count as no icon.
        if (appIcon.isNullOrBlank()) {
            NoAppIconIcon()
        } else {
            // The loaded icon is cropped to fill the small icon size and clipped to the theme's
            // button shape.
            GlideImage(
                model = appIcon,
                contentDescription = null,
                modifier = Modifier
                    .size(BelvirexTheme.dimensions.icons.small)
                    .clip(BelvirexTheme.shapes.button),
                contentScale = ContentScale.Crop
            )
        }
    }
}
