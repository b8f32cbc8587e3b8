/*
 * Hosts the data opt-out screen by inflating a view-binding layout and rendering the Compose
 * DataOptOutScreen inside its ComposeView, wrapped in the app theme and palette. Dependencies are
 * injected in onAttach, which runs before onCreateView, so the factory is set before anything
 * reaches the view model.
 */
package co.belvirex.app.account.modules.usersettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.account.databinding.FragmentDataOptOutBinding
import co.belvirex.app.account.modules.internalGraph
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.commonuicompose.theme.BelvirexTheme
import javax.inject.Inject

class DataOptOutFragment : BaseFragmentBinding<FragmentDataOptOutBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily on first access, so viewModelFactory must be injected by then; scoped to this
     * fragment.
     */
    internal val dataOptOutViewModel: DataOptOutViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDataOptOutBinding.inflate(inflater, container, false)
        binding.dataOptOutComposeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not on window
            // detach, so it lives as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelvirexTheme(
                    colors = BelvirexColorPaletteMapper.getBelvirexColorPalette(),
                ) {
                    DataOptOutScreen(this@DataOptOutFragment)
                }
            }
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        internalGraph().inject(this)
    }
}
