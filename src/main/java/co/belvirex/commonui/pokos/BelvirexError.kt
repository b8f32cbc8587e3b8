package co.belvirex.commonui.pokos

import android.content.Context
import androidx.annotation.StringRes
import co.belvirex.commonui.R

/**
 * An error to show the user: a text, or a string resource ([messageResource], also accepted as `messageRes`).
 */
class BelvirexError(
    val message: String? = null,
    @StringRes messageResource: Int? = null,
    @StringRes messageRes: Int? = null
) {

    @StringRes
    val messageResource: Int? = messageResource ?: messageRes

    /**
     * The text to show: the message, else the string resource, else a generic "something went wrong".
     */
    fun getText(context: Context): String =
        message?.takeIf { it.isNotBlank() }
            ?: messageResource?.let(context::getString)
            ?: context.getString(R.string.ui_generic_error)
}
