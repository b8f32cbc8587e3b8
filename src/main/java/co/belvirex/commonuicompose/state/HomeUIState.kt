package co.belvirex.commonuicompose.state

import co.belvirex.commonuicompose.ui.BelvirexNavigationType

/**
 * What the home (main) screen shows from the app configuration: how navigation is presented and its destinations
 * (routes, in order; [selectedRoute] is the one shown first).
 */
data class HomeUIState(
    val navigationType: BelvirexNavigationType = BelvirexNavigationType.BottomNavigation,
    val routes: List<String> = emptyList(),
    val selectedRoute: String? = routes.firstOrNull()
)
