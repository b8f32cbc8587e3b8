package co.belvirex.commonandroid.extensions.strings

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

/**
 * This hex colour ("#RRGGBB", "#AARRGGBB", "RRGGBB" or a named colour) as a colour int, or null when it is not one.
 */
fun String.getAsColor(): Int? {
    val value = trim()
    if (value.isEmpty()) return null
    return try {
        Color.parseColor(value)
    } catch (exception: IllegalArgumentException) {
        if (!value.startsWith("#")) {
            try {
                Color.parseColor("#$value")
            } catch (nested: IllegalArgumentException) {
                null
            }
        } else null
    }
}

/**
 * This hex colour as a colour int, or null (property form of [getAsColor]).
 */
@get:ColorInt
@get:JvmName("asColorValue")
val String.asColor: Int?
    get() = getAsColor()

/**
 * This HTML as styled text.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * True when this URL points at a PDF document (ignoring query and fragment).
 */
fun String.isPdfUrl(): Boolean =
    substringBefore('#').substringBefore('?').trim().endsWith(".pdf", ignoreCase = true)

/**
 * This text, or an empty one when null.
 */
fun CharSequence?.orBlank(): CharSequence = this ?: ""

/**
 * This text underlined over its whole length.
 */
fun String.underline(): CharSequence =
    SpannableString(this).apply { setSpan(UnderlineSpan(), 0, length, 0) }
