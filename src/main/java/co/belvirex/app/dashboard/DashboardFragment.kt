/*
 * Builds the home pager from the multi-blocks in DashboardViewModel. Each new block list replaces
 * the pager's adapter and re-attaches a TabLayoutMediator, whose tabs configureTab fills from the
 * stored blocks and the optional tab icons. Icons that arrive later reconfigure the existing tabs
 * in place. The tab mode follows the scrollable-mode event, and the theme is collected while the
 * view is started.
 */
package co.belvirex.app.dashboard

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import co.belvirex.app.dashboard.databinding.FragmentDashboardBinding
import co.belvirex.app.dashboard.utils.adapters.DashboardPagerAdapter
import co.belvirex.app.dashboard.utils.pokos.TabWithIcon
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commonui.themes.DashboardTheme
import co.belvirex.utilities.annotations.DoNotRename
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * The home: one page per multi-block of the settings ([DashboardPagerAdapter], a [DashboardTabFragment][co.belvirex.app.dashboard.modules.DashboardTabFragment]
 * each) under a tab bar that shows when there is more than one, with the tabs' titles (or the store's tab icons)
 * and the colors of the theme.
 */
@DoNotRename
class DashboardFragment : BaseFragmentBinding<FragmentDashboardBinding>() {

    private val viewModel: DashboardViewModel by lazy {
        ViewModelProvider(this)[DashboardViewModel::class.java]
    }
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * The blocks and icons are kept here so configureTab can rebuild any tab whenever either list
     * changes.
     */
    private var multiBlocks: List<MultiBlock> = emptyList()
    private var tabsWithIcon: List<TabWithIcon>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObserver(viewModel.multiBlocksLiveData to ::multiBlocksObserver)
        setupObserver(viewModel.isScrollableModeLiveEvent to ::scrollableModeObserver)
        setupObserver(viewModel.setupTabsWithIconLiveEvent to ::tabsWithIconObserver)

        // repeatOnLifecycle on the view's lifecycle collects the theme only between start and
        // stop, and ends collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getDashboardThemeFlow().collect { dashboardTheme -> applyTheme(dashboardTheme) }
            }
        }
    }

    override fun onDestroyView() {
        // The mediator and the pager's adapter are both cleared with the view; a recreated view
        // rebuilds them when multiBlocksObserver runs again.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun multiBlocksObserver(blocks: List<MultiBlock>) {
        multiBlocks = blocks
        // A mediator is tied to the adapter present when it attached, so the old one is detached
        // before a new adapter and mediator replace it.
        tabLayoutMediator?.detach()

        binding.viewPager.adapter = DashboardPagerAdapter(this, blocks)
        binding.tabLayout.setVisible(blocks.size > 1)
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    private fun scrollableModeObserver(isScrollable: Boolean) {
        binding.tabLayout.tabMode = if (isScrollable) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
    }

    private fun tabsWithIconObserver(tabs: List<TabWithIcon>?) {
        tabsWithIcon = tabs
        // Only tabs that already exist are updated here; tabs the mediator creates later read
        // tabsWithIcon through configureTab.
        for (position in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(position)?.let { configureTab(it, position) }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The block's name is the fallback text, and for an icon tab it is the content
        // description. A missing block or name gives an empty string.
        val name = multiBlocks.getOrNull(position)?.name.orEmpty()
        val tabWithIcon = tabsWithIcon?.getOrNull(position)
        if (tabWithIcon != null) {
            tab.setIcon(tabWithIcon.tabIconRes)
            tab.text = tabWithIcon.tabTitle
            tab.contentDescription = name
        } else {
            // The icon is cleared so that a reused tab loses an earlier icon once the icon list no
            // longer covers its position.
            tab.icon = null
            tab.text = name
        }
    }

    private fun applyTheme(dashboardTheme: DashboardTheme) {
        val context = binding.root.context
        val selectedColor = dashboardTheme.selectedTabTextColor(context)
        val unselectedColor = dashboardTheme.tabTextColor(context)
        binding.root.setBackgroundColor(dashboardTheme.backgroundColor(context))
        binding.tabLayout.setBackgroundColor(dashboardTheme.backgroundColor(context))
        binding.tabLayout.setTabTextColors(unselectedColor, selectedColor)
        binding.tabLayout.setSelectedTabIndicatorColor(dashboardTheme.tabIndicatorColor(context))
        // ColorStateList uses the first state set that matches, so the selected state comes first
        // and the empty set catches every other tab.
        binding.tabLayout.tabIconTint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(selectedColor, unselectedColor)
        )
    }

    companion object {
        fun newInstance(): DashboardFragment = DashboardFragment()
    }
}
