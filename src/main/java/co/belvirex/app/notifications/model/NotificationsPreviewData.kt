/*
 * Provides the bell icon drawn when a notification card has no app icon, plus a fixed success
 * state with two notifications for previewing the inbox. The success state sets appIcon to null,
 * so previews built from it show the bell fallback. The second notification is dated seven days
 * before the moment the value is created.
 */
package co.belvirex.app.notifications.model

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.belvirex.app.notifications.R
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.persistentListOf
import java.util.Date

/** The app icon of a notification card when the store has no app icon: a bell in a brand-coloured circle. */
val NoAppIconIcon: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(BelvirexTheme.dimensions.icons.small)
            .background(BelvirexTheme.colorPalette.coreColors.brandPrimary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The bell is a fixed 10dp inside the small icon circle and is tinted with the primary
        // button text colour to contrast with the brand colour; its null description makes screen
        // readers skip it.
        Icon(
            painter = painterResource(R.drawable.cmpn_ic_notification),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = BelvirexTheme.colorPalette.buttonColors.primaryText
        )
    }
}

/** The inbox of the previews: two notifications, one of them a week old. */
val previewNotificationsUIStateSuccess: NotificationsUIState.Success = NotificationsUIState.Success(
    notifications = persistentListOf(
        Notification(
            headline = "New arrivals are here",
            message = "Fresh styles just landed. Be the first to shop them.",
            isLive = true,
            createdAt = Date()
        ),
        Notification(
            headline = "Your cart misses you",
            message = "The items in your cart are selling fast.",
            showCartOnClick = true,
            isLive = true,
            createdAt = Date(System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000)
        )
    ),
    appIcon = null
)
