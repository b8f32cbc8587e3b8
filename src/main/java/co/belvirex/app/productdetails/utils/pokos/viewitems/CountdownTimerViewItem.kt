/*
 * Describes a countdown timer block for the product page, passing its id and the COUNTDOWN_TIMER
 * view type value to PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The headline, background color and timer data may be null; the background color is held as a
 * String.
 */
data class CountdownTimerViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val headline: String?,
    val timerBackgroundColor: String?,
    val countdownTimerData: CountdownTimerData?,
) : PDPBlockViewItem(
    id,
    PDPViewType.COUNTDOWN_TIMER.value
)
