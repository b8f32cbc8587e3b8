/*
 * Builds a centred empty-state block from its layout and fills the icon, title and message once,
 * in init, from the XML attributes. Missing attributes fall back: with no icon the layout's image
 * stays, with no title a default string is used, and a null or blank message hides the message
 * view. Theme colours are applied after the texts.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * "Nothing to show" in place of a list: an icon, a title and a message, set in the layout with
 * `app:emptyStateIcon`, `app:emptyStateTitle` and `app:emptyStateMessage`; coloured with the store's theme.
 */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView: ImageView
    private val titleView: TextView
    private val messageView: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.ui_view_empty_state, this, true)
        iconView = ViewCompat.requireViewById(this, R.id.emptyStateIcon)
        titleView = ViewCompat.requireViewById(this, R.id.emptyStateTitle)
        messageView = ViewCompat.requireViewById(this, R.id.emptyStateMessage)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateView, defStyleAttr, 0)
        val icon: Drawable? = attributes.getDrawable(R.styleable.EmptyStateView_emptyStateIcon)
        val title = attributes.getString(R.styleable.EmptyStateView_emptyStateTitle)
        val message = attributes.getString(R.styleable.EmptyStateView_emptyStateMessage)
        // The values are copied into locals first because the typed array cannot be read once it
        // is recycled.
        attributes.recycle()

        icon?.let(iconView::setImageDrawable)
        titleView.text = title ?: context.getString(R.string.ui_empty_state_title)
        messageView.text = message.orEmpty()
        messageView.setVisible(!message.isNullOrBlank())

        // Skipped in the layout editor, where no running application provides theme colours.
        if (!isInEditMode) applyTheme()
    }

    /**
     * Because applyTheme runs in init, a later call here replaces the themed page colour.
     */
    fun setEmptyStateBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    private fun applyTheme() {
        // Without an application instance or theme colours nothing is themed, and the layout's
        // colours stay.
        val colors = BelvirexBaseApplication.getInstance()?.themesComponent?.themeV2Colors ?: return
        setBackgroundColor(colors.pageColor(context))
        iconView.setColorFilter(colors.iconsSecondaryColor(context))
        titleView.setTextColor(colors.primaryTextColor(context))
        messageView.setTextColor(colors.secondaryTextColor(context))
    }
}
