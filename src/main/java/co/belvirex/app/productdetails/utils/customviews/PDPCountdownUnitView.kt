/*
 * Shows one countdown unit as a formatted number with a plural label, both in a condensed
 * sans-serif typeface. The caller sets the value, plural resource and color through bind whenever
 * the count changes.
 */
package co.belvirex.app.productdetails.utils.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ViewPdpCountdownUnitBinding

class PDPCountdownUnitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This is inflated and attached to this FrameLayout when the property initializes, which runs
     * before the init block, so both text views exist when the typeface is applied.
     */
    private val binding: ViewPdpCountdownUnitBinding =
        ViewPdpCountdownUnitBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val font = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
        binding.unitTextView.typeface = font
        binding.unitNumberTextView.typeface = font
    }

    fun bind(unitNumber: Long, unitTextRes: Int, textColor: Int) {
        with(binding) {
            unitNumberTextView.text = getFormattedTime(unitNumber)
            unitNumberTextView.setTextColor(textColor)
            // The plural form is chosen from unitNumber converted to Int, so counts such as 1 and
            // 5 can get different label words for the current locale.
            unitTextView.text = context.resources.getQuantityString(unitTextRes, unitNumber.toInt())
            unitTextView.setTextColor(textColor)
        }
    }

    private fun getFormattedTime(time: Long): String {
        return String.format(context.getString(R.string.pdp_countdown_time_format), time)
    }
}
