/*
 * Draws a notification card's picture, cropped to 56dp and clipped to the card shape, from the URL
 * that getProductImageUrl returns.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// The notification's image beside its text: its own image, else its product's, variant's or collection's
internal class NotificationsScreenNotificationsListClosure1x1x3(
    private val notification: Notification
) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        // With no URL this returns before emitting anything, so the slot stays empty.
        val imageUrl = notification.getProductImageUrl() ?: return
        // The headline also serves as the image's description for screen readers.
        GlideImage(
            model = imageUrl,
            contentDescription = notification.headline,
            modifier = Modifier
                .size(56.dp)
                .clip(BelvirexTheme.shapes.card),
            contentScale = ContentScale.Crop
        )
    }
}
