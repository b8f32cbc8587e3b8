/*
 * Fetches notifications by calling the "mobile_getNotifications" cloud function with the stored
 * app id. It maps each returned object's "data" map to a Notification through Gson, dropping
 * entries that fail to parse and keeping only live ones.
 */
package co.belvirex.app.notifications.utils.datasources

import co.belvirex.app.notifications.model.Notification
import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.utilities.extensions.kotlin.getIfNotBlank
import com.google.gson.GsonBuilder
import com.parse.ParseObject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.json.JSONObject

object BelvirexNotificationDataSource: NotificationDataSourceInterface {

    private const val NOTIFICATION_DATE_FORMAT = "EEE MMM dd HH:mm:ss z yyyy"

    /**
     * Built on first use; the date format lets Gson read Date fields written in that text pattern.
     */
    private val gson by lazy {
        GsonBuilder().setDateFormat(NOTIFICATION_DATE_FORMAT).create()
    }

    override suspend fun fetchNotifications(): ImmutableList<Notification> {
        val appId = PreferencesHelper.getInstance().appId.getIfNotBlank { "" }

        val cloudFunctionParams = mapOf("appId" to appId)

        return parseNotifications(ParseHelper.callFunctionInBackground("mobile_getNotifications", cloudFunctionParams))
    }

    private fun parseNotifications(data: ArrayList<ParseObject>): ImmutableList<Notification> {
        val parsedList = ArrayList<Notification?>()

        // Entries that fail to parse are skipped
        data.forEach {
            val parsedObject = try {
                // A missing "data" map hands null to Gson, which returns null, so the !! throws
                // and the catch drops that entry. createdAt comes from the ParseObject itself, not
                // from the map.
                gson.fromJson(it.getMap<Any>("data")?.let { JSONObject(it).toString() }, Notification::class.java)!!.apply {
                    createdAt = it.createdAt
                }
            } catch (e: Exception) {
                null
            }
            parsedList.add(parsedObject)
        }

        return parsedList
            .filterNotNull()
            .filter {
                // Comparing with true also drops entries whose isLive is null.
                it.isLive == true
            }
            .toImmutableList()

    }
}
