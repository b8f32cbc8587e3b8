package co.belvirex.app.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.MainActivity
import co.belvirex.app.collectionlist.subitems.SubItemsActivity
import co.belvirex.app.search.modules.productsList.ProductsListActivity
import co.belvirex.app.testing.Screens
import co.belvirex.app.testing.Screens.find
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The products list of a search or a collection (paging, and its sort), on a phone-sized screen so that the list scrolls and pages. */
@RunWith(RobolectricTestRunner::class)
class ProductsListTest {

    @Test
    fun searchingFromTheSearchPageListsTheResultsPageByPage() {
        val listIntent = Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Search")
            search(root, "bvx")
            Screens.nextStarted()!!
        }
        assertEquals(ProductsListActivity::class.java.name, listIntent.component?.className)
        Screens.launch(ProductsListActivity::class.java, listIntent).use { screen ->
            val root = screen.get().window.decorView
            val list = root.requireViewById<RecyclerView>(R.id.recyclerView)
            Screens.waitUntil { find(root, "Ribbed Tank Top") != null }
            assertEquals(8, list.adapter!!.itemCount)
            // all 21 products of the catalog carry the store's sku prefix: three pages of 8
            for (count in listOf(16, 21)) {
                list.scrollBy(0, 5000)
                Screens.waitUntil { list.adapter!!.itemCount == count }
            }

            // the search's own sort options: the dearest product comes first
            list.scrollBy(0, -20000)
            Screens.tap(root, "Sort by")
            val sheet = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
            Screens.tap(sheet, "Price: high to low")
            Screens.tap(sheet, "Apply")
            Screens.waitUntil { find(root, "Wool Blend Trench Coat") != null && find(root, "Ribbed Tank Top") == null }

            // searching another term from the list, then the first again, pages the first search from its start
            search(root, "linen")
            Screens.waitUntil { find(root, "Linen Wrap Dress") != null && find(root, "Wool Blend Trench Coat") == null }
            search(root, "bvx")
            Screens.waitUntil { find(root, "Ribbed Tank Top") != null }
            list.scrollBy(0, 5000)
            Screens.waitUntil { list.adapter!!.itemCount == 16 }
        }
    }

    @Test
    fun aCollectionPagesOnWhileAnotherCollectionIsOpen() {
        val (newArrivals, dresses) = Screens.launch(MainActivity::class.java).use { main ->
            val root = main.get().window.decorView
            Screens.tap(root, "Shop")
            Screens.waitUntil { find(root, "Dresses") != null }
            Screens.tap(root, "New Arrivals")
            val newArrivals = Screens.nextStarted()!!
            Screens.tap(root, "Dresses")
            newArrivals to Screens.launch(SubItemsActivity::class.java, Screens.nextStarted()!!).use { subItems ->
                Screens.tap(subItems.get().window.decorView, "All Dresses")
                Screens.nextStarted()!!
            }
        }
        Screens.launch(ProductsListActivity::class.java, newArrivals).use { first ->
            val list = first.get().window.decorView.requireViewById<RecyclerView>(R.id.recyclerView)
            Screens.waitUntil { list.adapter!!.itemCount == 8 }
            // the five dresses, a single page, are loaded on a second screen
            Screens.launch(ProductsListActivity::class.java, dresses).use { second ->
                Screens.waitUntil { find(second.get().window.decorView, "Little Black Dress") != null }
            }
            // the ten new arrivals: the second page follows the first
            list.scrollBy(0, 5000)
            Screens.waitUntil { list.adapter!!.itemCount == 10 }
        }
    }

    private fun search(root: View, text: String) {
        val field = root.requireViewById<EditText>(co.belvirex.commonui.R.id.searchBarEditText)
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }
}
