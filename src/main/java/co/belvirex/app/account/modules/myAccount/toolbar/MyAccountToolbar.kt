/*
 * Builds the top app bar for the account screen, taking its navigation icon and click handler from
 * the navigation type. Drawer layouts get a hamburger icon that opens the drawer.
 * Bottom-navigation layouts get a back arrow that passes true to onBackPress. Both use the same
 * title and logout action.
 */
package co.belvirex.app.account.modules.myAccount.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.belvirex.app.account.R
import co.belvirex.commonuicompose.components.BelvirexTopAppBar
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType

@Composable
fun MyAccountToolbar(
    navigationType: BelvirexNavigationType,
    onLogoutClicked: () -> Unit,
    onBackPress: ((Boolean) -> Unit)? = null
) {
    val appBarTitle = stringResource(id = R.string.text_nav_myaccount_title)
    // Any other navigation type draws no toolbar at all.
    when (navigationType) {
        is BelvirexNavigationType.NavigationDrawer -> {
            BelvirexTopAppBar(
                title = appBarTitle,
                action = R.drawable.ic_settings_logout,
                navIcon = R.drawable.ic_nav_hamburger,
                onActionButtonClicked = onLogoutClicked,
                onToolbarNavigationClicked = navigationType.openDrawer
            )
        }

        is BelvirexNavigationType.BottomNavigation -> {
            BelvirexTopAppBar(
                title = appBarTitle,
                action = R.drawable.ic_settings_logout,
                navIcon = R.drawable.ic_toolbar_back,
                onActionButtonClicked = onLogoutClicked,
                onToolbarNavigationClicked = { onBackPress?.invoke(true) }
            )
        }

        else -> {

        }
    }
}

/**
 * Shows only the drawer variant, with a logout handler that does nothing.
 */
@Composable
fun MyAccountToolbarPreview() {
    BelvirexTheme {
        MyAccountToolbar(
            navigationType = BelvirexNavigationType.NavigationDrawer(),
            onLogoutClicked = {}
        )
    }
}
