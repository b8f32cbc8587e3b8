/*
 * Supplies ViewPager2 with one fragment per entry in pages, in list order. Each new fragment
 * receives the adapter's showFavorite flag.
 */
package co.belvirex.app.storeLocator.utils.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.belvirex.app.storeLocator.utils.enums.StoreLocatorPagerObject

class StoreLocatorPagerAdapter(
    fragment: Fragment,
    private val showFavorite: Boolean,
    private val pages: List<StoreLocatorPagerObject>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment {
        // Fragments are built fresh by the enum entry, so page order and count follow the pages
        // list exactly.
        return pages[position].createFragment(showFavorite)
    }
}
