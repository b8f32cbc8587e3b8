/*
 * Hosts the notifications inbox as Compose content inside a fragment. onCreateView builds a
 * ComposeView that wraps the toolbar and the notification list in the app theme. It reads the
 * navigation type from the current app config and hands the fragment-scoped ViewModel and the host
 * activity to the screen. The toolbar's back action goes through the activity's back dispatcher.
 */
package co.belvirex.app.notifications.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.notifications.model.NotificationsScreen
import co.belvirex.app.notifications.model.NotificationsToolbar
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appconfig.toHomeUIState
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.ui.BelvirexNavigationType
import co.belvirex.utilities.annotations.DoNotRename

/**
 * The notifications inbox: the app's notifications (from the Belvirex backend's "mobile_getNotifications" cloud
 * function) under the inbox's toolbar. A tap opens the notification's product, collection, cart or destination; a
 * host activity that is a [co.belvirex.app.utils.listeners.NotificationsListener] gets the custom destinations.
 */
@DoNotRename
class NotificationsFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the inbox state survives configuration changes but is cleared
     * when the fragment is destroyed for good.
     */
    private val notificationsViewModel: NotificationsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = notificationsViewModel
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment view's lifecycle, so it does
            // not outlive onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The config's current value is read during composition rather than observed, so a
                // later config change appears only on recomposition; when no config has loaded
                // yet, bottom navigation is used.
                val navigationType = AppConfigRepository.appConfigLiveData.value?.toHomeUIState()?.navigationType
                    ?: BelvirexNavigationType.BottomNavigation
                BelvirexTheme(colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette()) {
                    // Scaffold's content padding keeps the list clear of the top bar.
                    Scaffold(
                        topBar = {
                            NotificationsToolbar(
                                navigationType = navigationType,
                                onDestinationSelected = {},
                                onBackPress = { activity?.onBackPressedDispatcher?.onBackPressed() }
                            )
                        }
                    ) { contentPadding ->
                        NotificationsScreen(
                            context = requireActivity(),
                            notificationsViewModel = viewModel,
                            modifier = Modifier.padding(contentPadding)
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): NotificationsFragment = NotificationsFragment()
    }
}
