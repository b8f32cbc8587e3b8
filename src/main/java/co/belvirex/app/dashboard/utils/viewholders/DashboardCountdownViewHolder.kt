/*
 * Shows a countdown-timer dashboard block by placing Compose content into the item's compose view
 * on every bind. Inside the composition, the days, hours, minutes and seconds LiveData of the
 * block's timer data are observed and turned into four ClockSegment entries. Each entry gets a
 * plural label chosen by its current value and a test tag. The list is passed to
 * CountdownTimerContent inside BelvirexTheme, and attach and detach move the holder's private
 * LifecycleRegistry between states.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardCountdownTimerBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commondomain.pokos.ClockSegment
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import okhttp3.internal.immutableListOf

class DashboardCountdownViewHolder(
    parent: ViewGroup,
    override val lifecycle: Lifecycle
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_countdown_timer), LifecycleOwner,
    AttachedToWindowListener {

    /**
     * Test tags carried by each ClockSegment so UI tests can find the value shown for each unit.
     */
    private companion object {
        const val testTagDays = "dashboardCountdownTimerDays"
        const val testTagHours = "dashboardCountdownTimerHours"
        const val testTagMinutes = "dashboardCountdownTimerMinutes"
        const val testTagSeconds = "dashboardCountdownTimerSeconds"
    }

    private val binding = ItemDashboardCountdownTimerBinding.bind(itemView)
    /**
     * The lifecycle this holder exposes is the constructor argument, not this registry; attach and
     * detach only change the registry's own state.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)
    private val resources = itemView.context.resources

    override fun attach() {
        // CREATED is set before STARTED, so the registry passes through both states in order.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun detach() {
        // Marks the registry destroyed once the holder leaves the window.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Blocks of any other type are ignored, so the compose view keeps whatever content it
        // already had.
        if (block !is DashboardBlock.CountdownTimerBlock) return
        binding.countdownCompose.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, rather
            // than whenever the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Each bind replaces the previous content with a composition built from the new block.
            setContent {
                // A missing timer or an unset value becomes 0 through orZero. For example, days
                // holding 3 gives 3, and that 3 also chooses the plural form of the label.
                val days =
                    block.countdownTimerData?.days?.observeAsState()?.value.orZero().toInt()
                val hours =
                    block.countdownTimerData?.hours?.observeAsState()?.value.orZero().toInt()
                val minutes =
                    block.countdownTimerData?.minutes?.observeAsState()?.value.orZero().toInt()
                val seconds =
                    block.countdownTimerData?.seconds?.observeAsState()?.value.orZero().toInt()

                // Segments are listed from days down to seconds, each pairing its number with a
                // label whose plural form depends on that same number.
                val segments = immutableListOf(
                    ClockSegment(
                        days,
                        resources.getQuantityString(R.plurals.dashboard_dayText, days),
                        testTagDays
                    ),
                    ClockSegment(
                        hours,
                        resources.getQuantityString(
                            R.plurals.dashboard_hourText,
                            hours
                        ),
                        testTagHours
                    ),
                    ClockSegment(
                        minutes,
                        resources.getQuantityString(
                            R.plurals.dashboard_minuteText,
                            minutes
                        ),
                        testTagMinutes
                    ),
                    ClockSegment(
                        seconds,
                        resources.getQuantityString(
                            R.plurals.dashboard_secondText,
                            seconds
                        ),
                        testTagSeconds
                    )
                )

                BelvirexTheme(colorPalette = BelvirexColorPaletteMapper.belvirexColorPalette) {
                    // The block's optional text color is wrapped in a Compose Color only when it
                    // is present; otherwise null is passed.
                    CountdownTimerContent(block, segments, block.textColor?.let { Color(it) })
                }
            }
        }
    }
}
