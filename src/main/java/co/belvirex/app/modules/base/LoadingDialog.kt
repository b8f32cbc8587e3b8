/*
 * Shows and hides one blocking progress dialog at a time. show builds a fresh dialog from the
 * loading layout unless one is already visible, and dismiss closes it and drops the reference.
 */
package co.belvirex.app.modules.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ProgressBar
import co.belvirex.app.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

/**
 * A modal, non-cancelable progress indicator over the screen, shown while a screen waits for work it started.
 */
internal class LoadingDialog(private val context: Context, private val themeV2Colors: ThemeV2Colors) {

    private var dialog: Dialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show() {
        // Repeated show calls while the dialog is visible do nothing, so callers need not track
        // its state.
        if (isShowing) return
        val view = LayoutInflater.from(context).inflate(R.layout.ui_dialog_loading, null)
        view.findViewById<ProgressBar>(R.id.loadingDialogProgress)?.applyIndeterminateTheme(themeV2Colors)
        dialog = Dialog(context).apply {
            setContentView(view)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // A transparent window background leaves only the layout's own drawing visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        // The reference is cleared even when the dialog was not showing, so the next show builds a
        // new one.
        dialog = null
    }
}
