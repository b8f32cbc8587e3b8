package co.belvirex.app.notifications.model

import android.content.Context

// Opens what the notification tapped is about
internal class NotificationsScreenNotificationsListClosure1x1x2(
    private val context: Context,
    private val notification: Notification
) : () -> Unit {
    override fun invoke() {
        onNotificationSelected(context, notification)
    }
}
