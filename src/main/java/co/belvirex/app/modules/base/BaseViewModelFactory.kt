/*
 * Lets a ViewModelProvider build a ViewModel through a caller-supplied lambda, and rejects any
 * request for a class that the lambda's result is not an instance of.
 */
package co.belvirex.app.modules.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates a ViewModel with [creator] (for ViewModels whose constructor takes arguments).
 */
class BaseViewModelFactory<VM : ViewModel>(private val creator: () -> VM) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lambda runs again on every create call.
        val viewModel = creator()
        require(modelClass.isInstance(viewModel)) {
            "This factory creates ${viewModel.javaClass.name}, not ${modelClass.name}"
        }
        return modelClass.cast(viewModel)!!
    }
}
