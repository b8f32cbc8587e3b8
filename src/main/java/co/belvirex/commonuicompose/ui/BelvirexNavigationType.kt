package co.belvirex.commonuicompose.ui

/**
 * How the app's main navigation is shown, which decides the toolbar's navigation icon of top screens: a drawer
 * (hamburger icon, [NavigationDrawer.openDrawer] opens it) or a bottom bar (back arrow).
 */
sealed class BelvirexNavigationType {

    class NavigationDrawer(val openDrawer: () -> Unit = {}) : BelvirexNavigationType()

    object BottomNavigation : BelvirexNavigationType()
}
