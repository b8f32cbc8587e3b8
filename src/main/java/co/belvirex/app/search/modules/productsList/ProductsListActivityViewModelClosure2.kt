/*
 * Returns the ProductsListViewModel scoped to the activity, so repeated calls on the same activity
 * share one instance.
 */
package co.belvirex.app.search.modules.productsList

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

internal class ProductsListActivityViewModelClosure2(
    private val activity: AppCompatActivity
) : () -> ProductsListViewModel {
    override fun invoke(): ProductsListViewModel {
        return ViewModelProvider(activity).get(ProductsListViewModel::class.java)
    }
}
