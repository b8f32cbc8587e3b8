package co.belvirex.commonui.base

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose view comes from a ViewBinding: subclasses set [_binding] in onCreateView and read [binding]
 * while the view exists; the binding is dropped when the view is destroyed.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    @Suppress("PropertyName")
    protected var _binding: VB? = null

    protected val binding: VB
        get() = _binding ?: throw IllegalStateException("The binding is only available between onCreateView and onDestroyView")

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
