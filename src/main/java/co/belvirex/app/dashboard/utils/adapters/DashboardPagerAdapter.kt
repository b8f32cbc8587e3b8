/*
 * Supplies ViewPager2 with one DashboardTabFragment page per MultiBlock, creating each page from
 * the name of the block at that position.
 */
package co.belvirex.app.dashboard.utils.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import co.belvirex.app.dashboard.modules.DashboardTabFragment
import co.belvirex.commondomain.settings.MultiBlock

class DashboardPagerAdapter(
    fragment: Fragment,
    private val multiBlocks: List<MultiBlock>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = multiBlocks.size

    override fun createFragment(position: Int): Fragment {
        // getOrNull means a position outside the list yields a fragment created with a null name
        // instead of throwing.
        val dashboardName = multiBlocks.getOrNull(position)?.name
        return DashboardTabFragment.newInstance(dashboardName)
    }
}
