package co.belvirex.app.modules.base

import androidx.viewbinding.ViewBinding

/**
 * A screen fragment whose view comes from a ViewBinding: subclasses set [_binding] in onCreateView and read [binding]
 * while the view exists; the binding is dropped when the view is destroyed.
 */
abstract class BaseFragmentBinding<VB : ViewBinding> : BaseFragment() {

    @Suppress("PropertyName")
    protected var _binding: VB? = null

    val binding: VB
        get() = _binding ?: throw IllegalStateException("The binding is only available between onCreateView and onDestroyView")

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
