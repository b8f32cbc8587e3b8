/*
 * A checkable image button that keeps its state in one boolean and feeds it to two outputs. One is
 * the drawable state, where state_checked is added so the image can react to it. The other is a
 * single tint picked from the two colours stored by setColors. A tap goes through toggle and then
 * reports the new value, while setChecked only updates the visuals.
 */
package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.widget.ImageViewCompat
import co.belvirex.commonui.R
import co.belvirex.commonui.listeners.FavoriteButtonListener

/**
 * A heart that the user toggles: filled when checked. User taps toggle it and tell the listener set with
 * [setEventListener]; setting [isChecked] from code does not.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private var eventListener: FavoriteButtonListener? = null

    @ColorInt
    private var checkedColor: Int? = null

    @ColorInt
    private var uncheckedColor: Int? = null

    init {
        background = null
        scaleType = ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.ui_favorite_button)
        contentDescription = context.getString(R.string.ui_favorite_button_description)
        setOnClickListener {
            toggle()
            // Reports the value after toggling: tapping an unchecked button passes true.
            eventListener?.onEvent(checked)
        }
    }

    fun setEventListener(listener: FavoriteButtonListener?) {
        eventListener = listener
    }

    /**
     * The heart's colour when checked and when not.
     */
    fun setColors(@ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int) {
        this.checkedColor = checkedColor
        this.uncheckedColor = uncheckedColor
        applyTint()
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Returns early when the value is unchanged, so repeated calls skip the drawable-state
        // refresh and the tint.
        if (this.checked == checked) return
        this.checked = checked
        // Rebuilds the drawable state through onCreateDrawableState, which adds or drops
        // state_checked.
        refreshDrawableState()
        applyTint()
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so mergeDrawableStates has room for CHECKED_STATE.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, CHECKED_STATE)
        return state
    }

    private fun applyTint() {
        // setColors sets both colours together, so before it runs both are null and the image
        // keeps its own colours.
        val color = (if (checked) checkedColor else uncheckedColor) ?: return
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
    }

    private companion object {
        val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }
}
