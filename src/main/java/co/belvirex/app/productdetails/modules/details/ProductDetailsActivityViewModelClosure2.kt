/*
 * Lazy factory for the details view model: each invoke asks ViewModelProvider, which returns the
 * instance already held for this activity or creates one.
 */
package co.belvirex.app.productdetails.modules.details

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

internal class ProductDetailsActivityViewModelClosure2(private val activity: AppCompatActivity) : () -> ProductDetailsViewModel {
    override fun invoke(): ProductDetailsViewModel = ViewModelProvider(activity).get(ProductDetailsViewModel::class.java)
}
