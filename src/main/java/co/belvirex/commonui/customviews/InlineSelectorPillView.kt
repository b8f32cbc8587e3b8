/*
 * Renders pill items as TextViews inflated into a container below an optional title. The pill
 * list, listener, theme and close-icon flag are kept as fields. Both init and setPills call
 * renderPills, which removes every pill view and builds them all again, so either call order ends
 * in the same views. Each colour comes from the item first, then the theme, then the library's
 * default resource colour.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import androidx.core.view.ViewCompat
import co.belvirex.commonui.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

/**
 * An optional title over a horizontally scrolling row of pills (searches, filters, option values). A tap on a pill
 * tells the listener given to [init] its text and position; with the close icon on, each pill shows an ×.
 */
class InlineSelectorPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val pillsContainer: LinearLayout
    private var listener: InlineSelectorPillListener? = null
    private var themeColors: ThemeV2Colors? = null
    private var enableCloseIcon = false

    /**
     * Kept apart from the views so a later init can redraw the same pills with a new theme,
     * listener or close-icon flag.
     */
    private var currentPills: List<InlineSelectorPillViewItem> = emptyList()

    /** The pills shown. */
    val pills: List<InlineSelectorPillViewItem>
        get() = currentPills

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.ui_view_inline_selector_pill, this, true)
        titleView = ViewCompat.requireViewById(this, R.id.inlineSelectorTitle)
        pillsContainer = ViewCompat.requireViewById(this, R.id.inlineSelectorPills)
    }

    /**
     * Sets who hears pill taps, the theme (also accepted as `themeColors`) and whether pills show a close icon.
     */
    fun init(
        listener: InlineSelectorPillListener,
        themeV2Colors: ThemeV2Colors? = null,
        themeColors: ThemeV2Colors? = null,
        enableCloseIcon: Boolean = false
    ) {
        this.listener = listener
        // The first non-null theme wins, so passing both uses themeV2Colors.
        this.themeColors = themeV2Colors ?: themeColors
        this.enableCloseIcon = enableCloseIcon
        this.themeColors?.let { titleView.setTextColor(it.primaryTextColor(context)) }
        // Redraws any existing pills because their colours, close icons and click targets depend
        // on the fields just set.
        renderPills()
    }

    fun setPills(pills: List<InlineSelectorPillViewItem>) {
        currentPills = pills
        renderPills()
    }

    fun setTitle(title: String) {
        titleView.text = title
        // A blank title hides the view, so an empty string frees the space the title would take.
        titleView.setVisible(title.isNotBlank())
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    private fun renderPills() {
        pillsContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // The click lambda captures index, the pill's position in currentPills, which the listener
        // receives with the text.
        currentPills.forEachIndexed { index, item ->
            val pill = inflater.inflate(R.layout.ui_item_inline_pill, pillsContainer, false) as TextView
            pill.text = item.text
            // For example, an item with no textColor under a theme gets the theme's primary text
            // colour, and with no theme it gets the ui_primary_text resource.
            pill.setTextColor(item.textColor ?: themeColors?.primaryTextColor(context) ?: defaultColor(R.color.ui_primary_text))
            pill.background = GradientDrawable().apply {
                cornerRadius = resources.getDimension(R.dimen.ui_pill_corner_radius)
                setColor(themeColors?.pageColor(context) ?: defaultColor(R.color.ui_page))
                setStroke(
                    resources.getDimensionPixelSize(R.dimen.ui_button_stroke_width),
                    item.borderColor ?: themeColors?.dividingLinesColor(context) ?: defaultColor(R.color.ui_dividing_lines)
                )
            }
            if (enableCloseIcon) {
                pill.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ui_ic_close_small, 0)
                // Tints the close icon with the pill's text colours set above so the two always
                // match.
                pill.compoundDrawableTintList = pill.textColors
                pill.contentDescription = context.getString(R.string.ui_remove_pill_description, item.text)
            }
            pill.setSafeOnClickListener { listener?.onInlineSelectorPillClicked(item.text, index) }
            pillsContainer.addView(pill)
        }
        // An empty list hides the container, so only the title, if any, remains.
        pillsContainer.setVisible(currentPills.isNotEmpty())
    }

    @ColorInt
    private fun defaultColor(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
