/*
 * Singleton that delegates every notification fetch to BelvirexNotificationDataSource.
 */
package co.belvirex.app.notifications.utils.repositories

import co.belvirex.app.notifications.utils.datasources.NotificationDataSourceInterface
import co.belvirex.app.notifications.utils.datasources.BelvirexNotificationDataSource

object NotificationRepository: NotificationRepositoryInterface {

    /**
     * Typed as the interface so the rest of the object depends only on its contract.
     */
    private val dataSource: NotificationDataSourceInterface
        get() = BelvirexNotificationDataSource

    override suspend fun fetchNotifications() = dataSource.fetchNotifications()

}
