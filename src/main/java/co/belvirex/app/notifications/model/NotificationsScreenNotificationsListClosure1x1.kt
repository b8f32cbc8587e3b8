/*
 * Draws one entry of a lazily built notifications list. It reads the notification at the given
 * index, replaces a missing date, title or message with an empty string, and hands them to
 * NotificationCard. The icon, click handler and trailing image go to separate helper classes,
 * which get the success state or the notification.
 */
package co.belvirex.app.notifications.model

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import kotlinx.collections.immutable.ImmutableList

internal class NotificationsScreenNotificationsListClosure1x1(
    private val notifications: ImmutableList<Notification>,
    private val context: Context,
    private val notificationsUIState: NotificationsUIState.Success
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        it: Int
    ) {
        // The index comes from the lazy list and must be within notifications; an out-of-range
        // value throws.
        val notification = notifications[it]
        val cardText =
            ResourceRepository.getString(R.string.notifications_opened_app_notification_card_header)
        // A notification with neither date convertible shows an empty date instead of null.
        val formattedElapsedDate =
            notification.getConditionallyFormattedElapsedTime(context).orEmpty()
        val headline = notification.headline.orEmpty()
        val messageText = notification.message.orEmpty()

        NotificationCard(
            appIcon = { NotificationsScreenNotificationsListClosure1x1x1(notificationsUIState)() },
            appName = cardText,
            date = formattedElapsedDate,
            headingText = headline,
            bodyText = messageText,
            onNotificationSelected = NotificationsScreenNotificationsListClosure1x1x2(context, notification),
            modifier = Modifier.fillMaxWidth(),
            trailingImage = { NotificationsScreenNotificationsListClosure1x1x3(notification)() }
        )
    }
}
