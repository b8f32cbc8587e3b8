package co.belvirex.app.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.MainActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The products list of a search (paging, and its sort), on a phone-sized screen so that the list scrolls and pages. */
@RunWith(RobolectricTestRunner::class)
class ProductsListTest {

    @Test
    fun searchingFromTheSearchPageListsTheResultsPageByPage() {
        val listIntent = Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Search")
            val field = root.requireViewById<EditText>(co.belvirex.commonui.R.id.searchBarEditText)
            field.setText("bvx")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            Screens.nextStarted()!!
        }
        assertEquals(ProductsListActivity::class.java.name, listIntent.component?.className)
        Screens.launch(ProductsListActivity::class.java, listIntent).use { screen ->
            val root = screen.get().window.decorView
            val list = root.requireViewById<RecyclerView>(R.id.recyclerView)
            Screens.waitUntil { find(root, "Ribbed Tank Top") != null }
            // The first page holds 8 products.
            assertEquals(8, list.adapter!!.itemCount)
            // all 21 products of the catalog carry the store's sku prefix: three pages of 8
            for (count in listOf(16, 21)) {
                // Scrolling past the end loads the next page: 16, then 21 with a last page of 5.
                list.scrollBy(0, 5000)
                Screens.waitUntil { list.adapter!!.itemCount == count }
            }

            // the search's own sort options: the dearest product comes first
            list.scrollBy(0, -20000)
            Screens.tap(root, "Sort by")
            // The sort sheet is the last DialogFragment added. Its window is outside the
            // activity's views, so taps go to its decor view.
            val sheet = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
            Screens.tap(sheet, "Price: high to low")
            Screens.tap(sheet, "Apply")
            // The tank top disappearing shows the list was reloaded in the new order rather than
            // appended to.
            Screens.waitUntil { find(root, "Wool Blend Trench Coat") != null && find(root, "Ribbed Tank Top") == null }
        }
    }
}
