/*
 * Supplies the sheet's view model from a ViewModelProvider scoped to the receiver fragment.
 */
package co.belvirex.app.search.modules.filters

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FilterDialogBottomSheetViewModelClosure2(
    private val receiver: Any?
) :
    Function0<FilterDialogBottomSheetViewModel> {
    /**
     * Repeated calls on the same fragment return the stored instance, and a receiver that is not a
     * Fragment throws ClassCastException.
     */
    override fun invoke(): FilterDialogBottomSheetViewModel =
        ViewModelProvider(receiver as Fragment).get(FilterDialogBottomSheetViewModel::class.java)
}
