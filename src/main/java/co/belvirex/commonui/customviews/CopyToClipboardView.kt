package co.belvirex.commonui.customviews

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import androidx.core.view.ViewCompat
import co.belvirex.commonui.R

/**
 * A text (a coupon code) with a copy icon: a tap copies the text to the clipboard and then calls the click listener.
 */
class CopyToClipboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val labelView: TextView

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.ui_view_copy_to_clipboard, this, true)
        labelView = ViewCompat.requireViewById(this, R.id.textToCopyLabel)
    }

    fun setTextToCopyLabel(text: String) {
        labelView.text = text
    }

    /**
     * Copies the text on tap, then runs [onCopied].
     */
    fun setupClickListener(onCopied: () -> Unit) {
        setSafeOnClickListener {
            val text = labelView.text?.toString().orEmpty()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.ui_copied_text_label), text))
            onCopied()
        }
    }
}
