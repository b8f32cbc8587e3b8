package co.belvirex.app.utils.repositories.appconfig

import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.models.appconfig.Destination

/**
 * The home screen's state from the app configuration: a drawer when the navigation type says so
 * ("drawer", "navigation_drawer", "hamburger", "side_menu"), a bottom bar otherwise; the routes of the
 * navigation items in order (internal routes without their query, web items by their url), the
 * first one shown first.
 */
fun AppConfig.toHomeUIState(openDrawer: () -> Unit = {}): HomeUIState {
    val navigationType = when (navigationType?.trim()?.lowercase()?.replace('-', '_')) {
        "drawer", "navigation_drawer", "hamburger", "side_menu", "sidemenu" -> BelvirexNavigationType.NavigationDrawer(openDrawer)
        else -> BelvirexNavigationType.BottomNavigation
    }
    val routes = navItems.orEmpty().mapNotNull { item ->
        val destination = item.destination ?: return@mapNotNull null
        when (destination.type) {
            Destination.Type.INTERNAL -> DestinationProcessor(destination).toRoute()
            Destination.Type.WEB -> destination.url?.trim()?.takeIf { it.isNotEmpty() }
        }
    }.distinct()
    return HomeUIState(navigationType = navigationType, routes = routes, selectedRoute = routes.firstOrNull())
}
