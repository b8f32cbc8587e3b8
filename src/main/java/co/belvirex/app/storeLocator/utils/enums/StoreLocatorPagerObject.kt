/*
 * Lists the store locator tabs, each pairing a title string with a factory for its fragment. The
 * pager adapter calls createFragment to pass the favorite flag into whichever fragment a tab
 * needs.
 */
package co.belvirex.app.storeLocator.utils.enums

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.modules.StoreLocatorListFragment
import co.belvirex.app.storeLocator.modules.StoreLocatorMapFragment

enum class StoreLocatorPagerObject(@StringRes val pageTitleRes: Int) {
    LIST(R.string.store_locator_tab_list) {
        override fun createFragment(showFavorite: Boolean): StoreLocatorListFragment {
            return StoreLocatorListFragment().apply {
                // The list fragment takes the flag through a property, the map fragment through a
                // setter method.
                this.showFavorite = showFavorite
            }
        }
    },
    MAP(R.string.store_locator_tab_map) {
        override fun createFragment(showFavorite: Boolean): StoreLocatorMapFragment {
            return StoreLocatorMapFragment().apply {
                setShowFavorite(showFavorite)
            }
        }
    };

    /**
     * Returns the base Fragment type so callers can treat both tabs alike.
     */
    abstract fun createFragment(
        showFavorite: Boolean,
    ): Fragment
}
