/*
 * Answers two checks for a Permission's manifest name against the wrapped activity: whether it is
 * granted now, and whether a rationale should be shown before asking again.
 */
package co.belvirex.commonandroid.helpers

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.sealeds.Permission

/**
 * Permission checks bound to an activity (so that rationale checks work).
 */
class PermissionCheckerWrapper(private val activity: Activity) {

    fun isPermissionAllowed(permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(activity, permission.type) == PackageManager.PERMISSION_GRANTED

    /**
     * This returns false both before the first request and after a permanent denial.
     */
    fun shouldAskRationale(permission: Permission): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.type)
}
