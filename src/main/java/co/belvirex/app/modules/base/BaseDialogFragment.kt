package co.belvirex.app.modules.base

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * A dialog fragment whose view comes from a ViewBinding: subclasses set [_binding] in onCreateView and read [binding]
 * while the view exists.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    @Suppress("PropertyName")
    protected var _binding: VB? = null

    protected val binding: VB
        get() = _binding ?: throw IllegalStateException("The binding is only available between onCreateView and onDestroyView")

    /** The store's theme colours. */
    protected val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
