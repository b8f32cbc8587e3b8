package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import co.belvirex.commonui.enums.AddressableActivities
import java.io.Serializable

/** Opens the main screen (home), bringing it back to the top of the back stack. */
object MainNavigator {

    /** Opens the main screen with [additionalParameters] as extras (strings, numbers, booleans, serializables...). */
    fun openMainActivity(context: Context, additionalParameters: Map<String, Any?> = emptyMap()) {
        val intent = AddressableActivities.MAIN_ACTIVITY.getIntentFor(context.packageName).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            additionalParameters.forEach { (key, value) -> putExtra(key, value) }
        }
        Screens.start(context, intent)
    }

    private fun Intent.putExtra(key: String, value: Any?) {
        when (value) {
            null -> Unit
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> putExtra(key, value.toString())
        }
    }
}
