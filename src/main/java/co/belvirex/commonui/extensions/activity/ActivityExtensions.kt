package co.belvirex.commonui.extensions.activity

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.pokos.BelvirexError
import com.google.android.material.snackbar.Snackbar

/** The duration of the slide transitions of [setSlideAnimation]. */
private const val SLIDE_ANIMATION_DURATION_MS = 300L

/**
 * Hides the soft keyboard of this activity's window.
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window?.decorView ?: return
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    currentFocus?.clearFocus()
}

/**
 * Makes this activity enter and leave sliding from the right (call before setContentView); [onEnterAnimationEnd] runs
 * once the enter transition has finished.
 */
fun Activity.setSlideAnimation(onEnterAnimationEnd: (() -> Unit)? = null) {
    window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
    val enter = android.transition.Slide(Gravity.END).apply {
        duration = SLIDE_ANIMATION_DURATION_MS
        excludeTarget(android.R.id.statusBarBackground, true)
        excludeTarget(android.R.id.navigationBarBackground, true)
        onEnterAnimationEnd?.let { callback ->
            addListener(object : android.transition.Transition.TransitionListener {
                override fun onTransitionStart(transition: android.transition.Transition) = Unit

                override fun onTransitionEnd(transition: android.transition.Transition) {
                    transition.removeListener(this)
                    callback()
                }

                override fun onTransitionCancel(transition: android.transition.Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionPause(transition: android.transition.Transition) = Unit

                override fun onTransitionResume(transition: android.transition.Transition) = Unit
            })
        }
    }
    window.enterTransition = enter
    window.returnTransition = android.transition.Slide(Gravity.END).apply { duration = SLIDE_ANIMATION_DURATION_MS }
    window.allowEnterTransitionOverlap = true
}

/**
 * A snackbar with the error's text on the theme's error colour.
 */
fun Activity.showErrorSnackbar(belvirexError: BelvirexError, themeColors: ThemeV2Colors) {
    showThemedSnackbar(belvirexError.getText(this), themeColors.errorColor(this))
}

/**
 * A snackbar with [message] on the theme's success colour.
 */
fun Activity.showSuccessSnackbar(message: String, themeColors: ThemeV2Colors) {
    showThemedSnackbar(message, themeColors.successColor(this))
}

/**
 * A snackbar with the string [messageRes] on the theme's success colour.
 */
fun Activity.showSuccessSnackbar(@StringRes messageRes: Int, themeColors: ThemeV2Colors) {
    showSuccessSnackbar(getString(messageRes), themeColors)
}

/**
 * A snackbar with [message] on the theme's warning colour.
 */
fun Activity.showWarningSnackbar(message: String, themeColors: ThemeV2Colors) {
    showThemedSnackbar(message, themeColors.warningColor(this))
}

private fun Activity.showThemedSnackbar(message: String, @ColorInt backgroundColor: Int) {
    val root: View = findViewById(android.R.id.content) ?: window?.decorView ?: return
    val textColor = if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) {
        android.graphics.Color.BLACK
    } else {
        android.graphics.Color.WHITE
    }
    Snackbar.make(root, message, Snackbar.LENGTH_LONG)
        .setBackgroundTint(backgroundColor)
        .setTextColor(textColor)
        .setActionTextColor(textColor)
        .show()
}
