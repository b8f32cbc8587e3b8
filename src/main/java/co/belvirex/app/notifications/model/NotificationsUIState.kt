/*
 * Four screen states; only Success carries data: the notification list and an app icon string that
 * may be null.
 */
package co.belvirex.app.notifications.model

import kotlinx.collections.immutable.ImmutableList

sealed class NotificationsUIState {
    object Loading : NotificationsUIState()
    data class Success(val notifications: ImmutableList<Notification>, val appIcon: String?) :
        NotificationsUIState()

    object Error : NotificationsUIState()
    object Empty : NotificationsUIState()
}
