/*
 * Shows the account screens inside a ComposeView whose content is themed from the colour palette
 * mapper. A NavHost holds two routes: the account page as the start route and account deletion.
 * Above them, a Scaffold draws the toolbar on every route except deletion. The toolbar's sign-out
 * runs the logout use case in the composition's coroutine scope and only logs a failure. Its back
 * arrow first pops the inner navigation and hands the press to the activity only when nothing is
 * left to pop. The navigation type is read from the app config's current value at composition and
 * is not observed.
 */
package co.belvirex.app.account.modules.myAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import co.belvirex.app.account.modules.myAccount.toolbar.MyAccountToolbar
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appconfig.toHomeUIState
import co.belvirex.app.utils.usecases.LogoutUseCase
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import kotlinx.coroutines.launch

/**
 * The signed-in customer's account page (shown by the account tab): the account menu and recently viewed products
 * ([MyAccountScreen], route [ROUTE_MY_ACCOUNT]) under a toolbar that signs the customer out, and the account deletion
 * page ([co.belvirex.app.account.modules.myAccount.deleteAccount.DeleteAccountScreen], route [ROUTE_DELETE_ACCOUNT]).
 */
class MyAccountFragment : BaseFragment() {

    /**
     * One use case per fragment instance, shared by every sign-out tap.
     */
    private val logoutUseCase = LogoutUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // follows the fragment's view rather than the window it is attached to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelvirexTheme(colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette()) {
                    MyAccountNavHost()
                }
            }
        }
    }

    @Composable
    private fun MyAccountNavHost() {
        val context = LocalContext.current
        val navController = rememberNavController()
        val backStackEntry by navController.currentBackStackEntryAsState()
        val scope = rememberCoroutineScope()
        // Falls back to bottom navigation while the config value is null or maps to no navigation
        // type.
        val navigationType = AppConfigRepository.appConfigLiveData.value?.toHomeUIState()?.navigationType
            ?: BelvirexNavigationType.BottomNavigation

        // No toolbar is drawn while the deletion route is on top. Before the first back stack
        // entry exists the route is null, which differs from the deletion route, so the toolbar is
        // drawn then too.
        Scaffold(
            topBar = {
                if (backStackEntry?.destination?.route != ROUTE_DELETE_ACCOUNT) {
                    MyAccountToolbar(
                        navigationType = navigationType,
                        onLogoutClicked = {
                            scope.launch {
                                try {
                                    // A failed sign-out is only logged here, and the coroutine
                                    // ends without rethrowing.
                                    logoutUseCase()
                                } catch (error: Exception) {
                                    LogHelper.logError(LogHelper.getTAG(this@MyAccountFragment), "failed to sign out", error)
                                }
                            }
                        },
                        onBackPress = { onBackPress(navController) }
                    )
                }
            }
        ) { contentPadding ->
            NavHost(navController = navController, startDestination = ROUTE_MY_ACCOUNT) {
                composable(ROUTE_MY_ACCOUNT) { entry ->
                    with(MyAccountFragmentOnCreateViewClosure1x1x1x1x1x1x1(context, navController, contentPadding)) {
                        invoke(entry)
                    }
                }
                // The deletion route gets empty padding instead of the Scaffold's content padding,
                // which fits that no toolbar is drawn on that route.
                composable(ROUTE_DELETE_ACCOUNT) { entry ->
                    with(MyAccountFragmentOnCreateViewClosure1x1x1x1x1x1x2(context, navController, PaddingValues())) {
                        invoke(entry)
                    }
                }
            }
        }
    }

    private fun onBackPress(navController: NavHostController) {
        // navigateUp returns false when the current entry is the start route, as on the account
        // page itself. The press then goes to the activity's back dispatcher, and nothing happens
        // when the fragment has no activity.
        if (!navController.navigateUp()) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    companion object {
        /**
         * The toolbar check in MyAccountNavHost compares against this exact string, so it must
         * match the route registered in the NavHost.
         */
        const val ROUTE_MY_ACCOUNT = "my-account"
        const val ROUTE_DELETE_ACCOUNT = "delete-account"
    }
}
