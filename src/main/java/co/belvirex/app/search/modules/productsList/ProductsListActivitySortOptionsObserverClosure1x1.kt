/*
 * Reads the sort option a sort dialog returned in a result bundle and forwards it to the view
 * model's sortItemSelected. The request key is not checked.
 */
package co.belvirex.app.search.modules.productsList

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import co.belvirex.datamodel.models.sort.BaseSortOption

internal class ProductsListActivitySortOptionsObserverClosure1x1(
    private val activity: ProductsListActivity
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // Uses the typed lookup on API 33 and up, and the deprecated lookup with a safe cast
        // before that. Either gives null when the value is absent or of another type.
        val sortOption: BaseSortOption? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("sort_dialog_sort_option", BaseSortOption::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("sort_dialog_sort_option") as? BaseSortOption
        }

        // Unlike the filter handler, a null option is dropped instead of passed on.
        sortOption?.let {
            activity.viewModel.sortItemSelected(it)
        }
    }
}
