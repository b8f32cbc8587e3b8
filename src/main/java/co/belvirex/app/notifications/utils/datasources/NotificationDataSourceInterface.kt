package co.belvirex.app.notifications.utils.datasources

import co.belvirex.app.notifications.model.Notification
import kotlinx.collections.immutable.ImmutableList

/** Where the notifications of the inbox come from. */
interface NotificationDataSourceInterface {

    /** The app's live notifications. */
    suspend fun fetchNotifications(): ImmutableList<Notification>
}
