package co.belvirex.app.notifications.utils.repositories

import co.belvirex.app.notifications.model.Notification
import kotlinx.collections.immutable.ImmutableList

/** The notifications of the inbox. */
interface NotificationRepositoryInterface {

    /** The app's live notifications. */
    suspend fun fetchNotifications(): ImmutableList<Notification>
}
