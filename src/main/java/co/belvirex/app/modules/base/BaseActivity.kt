package co.belvirex.app.modules.base

import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The base of the app's activities: the store's theme colours, a modal loading indicator and the toolbar's home
 * (up) action.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null

    /** The store's theme colours. */
    fun getThemeV2Colors(): ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    /** The store's theme colours (property form of [getThemeV2Colors]). */
    val themeV2Colors: ThemeV2Colors
        @JvmName("themeV2ColorsValue") get() = getThemeV2Colors()

    /**
     * The toolbar's home (up / close) action: goes back.
     */
    open fun onHomeClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The action bar's up button (AppCompat routes it here when the menu does not handle it): [onHomeClicked].
     */
    override fun onSupportNavigateUp(): Boolean {
        onHomeClicked()
        return true
    }

    /**
     * Shows a modal progress indicator until [dismissLoadingDialog].
     */
    fun showLoadingDialog() {
        if (isFinishing || isDestroyed) return
        (loadingDialog ?: LoadingDialog(this, themeV2Colors).also { loadingDialog = it }).show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        loadingDialog = null
        super.onDestroy()
    }
}
