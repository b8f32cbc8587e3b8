package co.belvirex.commonui.viewitems

import androidx.annotation.ColorInt

/**
 * One pill of an InlineSelectorPillView: its text and colours. The screens name these differently, so the text is
 * accepted as [text], `pillText` or `title`; the text colour as [textColor] or `enabledTextColor`; the outline colour
 * as [borderColor], `pillColor` or `individualBorderDrawable`.
 */
class InlineSelectorPillViewItem(
    text: String? = null,
    pillText: String? = null,
    title: String? = null,
    @ColorInt textColor: Int? = null,
    @ColorInt enabledTextColor: Int? = null,
    @ColorInt borderColor: Int? = null,
    @ColorInt pillColor: Int? = null,
    @ColorInt individualBorderDrawable: Int? = null
) {
    val text: String = text ?: pillText ?: title ?: ""

    @ColorInt
    val textColor: Int? = textColor ?: enabledTextColor

    @ColorInt
    val borderColor: Int? = borderColor ?: pillColor ?: individualBorderDrawable

    override fun equals(other: Any?): Boolean =
        other is InlineSelectorPillViewItem &&
            other.text == text && other.textColor == textColor && other.borderColor == borderColor

    override fun hashCode(): Int = (text.hashCode() * 31 + (textColor ?: 0)) * 31 + (borderColor ?: 0)
}
