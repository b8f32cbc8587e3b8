package co.belvirex.app.modules.base

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * An activity with a toolbar (set up with setupToolbar): up goes back. It closes itself when it was restored after
 * the app lost its start-up state (see [appStartUpRepository]).
 */
abstract class BaseToolbarActivity : BaseActivity() {

    /** Whether the app finished its start-up. */
    val appStartUpRepository: AppStartUpRepositoryInterface = AppStartUpRepository

    /**
     * The ViewModel of type [VM] scoped to this activity.
     */
    inline fun <reified VM : ViewModel> createViewModel(): VM = ViewModelProvider(this)[VM::class.java]

    /**
     * Shows the error [messageRes] in a dialog and closes the screen when it is dismissed.
     */
    fun showErrorAndDismissObserver(@StringRes messageRes: Int) {
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setMessage(messageRes)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .show()
    }
}
