/*
 * Starts applying filters from a sheet button. It clears the button label, shows the progress
 * indicator, then asks the sheet's view model to apply the filters.
 */
package co.belvirex.app.search.modules.filters

import co.belvirex.app.search.databinding.FilterDialogBottomSheetBinding
import co.belvirex.commonandroid.extensions.view.setVisible

import com.google.android.material.button.MaterialButton

internal class FilterDialogBottomSheetUpdateFilterCategoriesClosure1x2x1(
    private val button: MaterialButton,
    private val binding: FilterDialogBottomSheetBinding,
    private val sheet: FilterDialogBottomSheet
) :
    Function0<Unit> {
    override fun invoke() {
        button.text = ""
        binding.progressIndicator.setVisible(true)
        // The busy state is set before this call, so it is already on screen when applyFilters
        // starts.
        sheet.viewModel.applyFilters()
    }
}
