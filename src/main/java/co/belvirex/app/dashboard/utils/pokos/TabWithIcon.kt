/*
 * Pairs a drawable resource id for a tab icon with the tab's title.
 */
package co.belvirex.app.dashboard.utils.pokos

import androidx.annotation.DrawableRes

data class TabWithIcon(
    @DrawableRes val tabIconRes: Int,
    val tabTitle: String,
)
