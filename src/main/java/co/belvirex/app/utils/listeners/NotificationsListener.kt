package co.belvirex.app.utils.listeners

import android.content.Intent

/**
 * A host (the main activity) that handles a notification's destination itself: the intent carries
 * "destination_page" and its parameters.
 */
interface NotificationsListener {
    fun onNotificationReceived(intent: Intent)
}
