/*
 * Bundles display text, an optional background URL, a drawable placeholder resource and a callback
 * that receives an email string.
 */
package co.belvirex.app.account.utils.poko

import androidx.annotation.DrawableRes

data class ForgotPasswordDialogData(
        val message: String,
        val backgroundUrl: String?,
        val positiveMessage: String,
        val placeholderText: String,
        @DrawableRes val placeholderDrawable: Int,
        val positiveAction: (email: String) -> Unit,
        val hasCenteredText: Boolean
)
