/*
 * Renders a countdown block on the product details page from a CountdownTimerViewItem. Each
 * onItemChanged call styles the headline and the timer card, then observes the item's per-unit
 * LiveData with the supplied lifecycleOwner. Each emitted value is pushed into the matching unit
 * view. A true emission from hasFinished is reported to the PDPStateListener. The live countdown
 * values come from the item's LiveData, not from this holder.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockCountdownTimerBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.customviews.PDPCountdownUnitView
import co.belvirex.app.productdetails.utils.pokos.viewitems.CountdownTimerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.commonandroid.extensions.strings.asColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.applyElevationTheme

class CountdownTimerViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
    private val lifecycleOwner: LifecycleOwner
) : PDPBlockViewHolder(parent, R.layout.item_block_countdown_timer) {

    private val binding = ItemBlockCountdownTimerBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Blocks of any other type are ignored and leave the views as they were.
        if (block !is CountdownTimerViewItem) return
        setupHeadline(block)
        setupTimer(block)
    }

    private fun setupHeadline(item: CountdownTimerViewItem) {
        with(binding.headlineTextView) {
            // A null, empty or whitespace-only headline such as "  " hides the view entirely.
            if (item.headline.isNullOrBlank()) {
                gone()
            } else {
                visible()
                backgroundTintList =
                    ColorStateList.valueOf(item.themeV2Colors.modalBackgroundColor(context))
                setTextColor(item.themeV2Colors.primaryTextColor(context))
                text = item.headline
                this.typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
            }
        }
    }

    private fun setupTimer(item: CountdownTimerViewItem) {
        with(binding) {
            countdownTimerCardView.applyElevationTheme(item.themeV2Colors)
            // The card background is only overridden when a color string is present and asColor
            // converts it. Otherwise the card keeps the background it already had.
            item.timerBackgroundColor?.asColor?.let { countdownTimerCardView.setCardBackgroundColor(it) }
        }
        setupCountdownTimerLiveData(item)
    }

    private fun setupCountdownTimerLiveData(item: CountdownTimerViewItem) {
        // Resolved once and passed to every unit view as the same emphasis color.
        val important = item.themeV2Colors.primaryTextColor(context)

        // If countdownTimerData is null, none of these calls register an observer, so the units
        // keep their previous contents.
        setupUnitObserver(item.countdownTimerData?.seconds, binding.secondsView, R.plurals.countdown_secs, important)
        setupUnitObserver(item.countdownTimerData?.minutes, binding.minutesView, R.plurals.countdown_mins, important)
        setupUnitObserver(item.countdownTimerData?.hours, binding.hoursView, R.plurals.countdown_hrs, important)
        setupUnitObserver(item.countdownTimerData?.days, binding.daysView, R.plurals.countdown_days, important)
        // False emissions are ignored, so the listener is called only on a true value.
        item.countdownTimerData?.hasFinished?.observe(lifecycleOwner) {
            if (it) {
                listener.onCountdownTimerFinished()
            }
        }
    }

    /**
     * Because the observer is tied to lifecycleOwner, LiveData delivers values only while that
     * owner is at least started. It removes the observer when the owner is destroyed.
     */
    private fun setupUnitObserver(liveData: MutableLiveData<Long>?, pdpCountdownUnitView: PDPCountdownUnitView, @StringRes res: Int, important: Int) {
        liveData?.observe(lifecycleOwner) {
            pdpCountdownUnitView.bind(it, res, important)
        }
    }
}
