package co.belvirex.commonandroid.extensions

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * The application's label as the launcher shows it.
 */
val Context.applicationName: String
    get() = applicationInfo.loadLabel(packageManager).toString()

/**
 * True while a touch-exploration screen reader (such as TalkBack) is running.
 */
fun Context.isScreenReaderEnabled(): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        ?: return false
    return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}
