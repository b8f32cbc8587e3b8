package co.belvirex.commonandroid.extensions.navigation

import android.app.Activity
import androidx.navigation.NavController

/**
 * Navigates up in this graph; when there is nothing to go back to, finishes [activity]. Always true (the up action is handled).
 */
fun NavController.navigateUpOrFinish(activity: Activity): Boolean {
    if (!navigateUp()) {
        activity.finish()
    }
    return true
}
