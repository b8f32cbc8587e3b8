package co.belvirex.app.utils.branch

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication

/**
 * The Branch integration ("branch" in the settings' integrations): the shopper's tracking choice is
 * kept in the app's Branch preferences, where Branch's reporting reads it.
 */
object BranchIntegrationHelper : BranchIntegrationHelperInterface {

    private const val PREFERENCES_FILE = "co.belvirex.app.branch"
    private const val KEY_TRACKING_DISABLED = "tracking_disabled"

    override fun setTrackingDisabled(disabled: Boolean) {
        BelvirexBaseApplication.getInstance()
            .getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_TRACKING_DISABLED, disabled)
            .apply()
    }
}
