/*
 * Shows stores in a list tab and a map tab with a search box, backed by a view model scoped to the
 * host activity. newInstance writes the selection mode into the arguments bundle under one key.
 * onViewCreated reads it back, hands it to the view model, builds the pager and tabs, then
 * subscribes to the view model's progress, finish, error and store-hours events. Finishing sets
 * the host activity's result and closes it, just as the activity's own listener does.
 */
package co.belvirex.app.storeLocator.modules

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.ColorStateList
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.storeLocator.databinding.FragmentStoreLocatorBinding
import co.belvirex.app.storeLocator.utils.adapters.StoreLocatorPagerAdapter
import co.belvirex.app.storeLocator.utils.enums.StoreLocatorPagerObject
import co.belvirex.app.utils.listeners.StoreLocatorListener
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyEditTextTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.utilities.annotations.DoNotRename
import com.google.android.material.tabs.TabLayoutMediator

@DoNotRename
class StoreLocatorFragment : BaseFragmentBinding<FragmentStoreLocatorBinding>(), StoreLocatorListener {

    /**
     * Owned by the activity, so any fragment that asks the same activity for this type gets the
     * same instance. The cast fails if the host is not an AppCompatActivity when this is first
     * read.
     */
    private val viewModel: StoreLocatorViewModel by lazy {
        ViewModelProvider(activity as AppCompatActivity)[StoreLocatorViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreLocatorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when there are no arguments or the stored value is not a StoreSelectionMode.
        // Tiramisu and later use the typed overload; older versions use the deprecated call with a
        // safe cast.
        val storeSelectionMode = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("stores_view_mode", StoreSelectionMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("stores_view_mode") as? StoreSelectionMode
            }
        }
        // The mode reaches the view model before the views and observers are set up.
        viewModel.updateStores(storeSelectionMode)
        setupView(storeSelectionMode)
        setupObservers()
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the pager from holding the adapter, which refers to this
        // fragment, after the view is gone.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun setupView(storeSelectionMode: StoreSelectionMode?) = with(binding) {
        root.setBackgroundColor(getThemeV2Colors().pageColor(requireContext()))
        val pagerObjects = listOf(StoreLocatorPagerObject.LIST, StoreLocatorPagerObject.MAP)
        binding.viewPager.adapter = StoreLocatorPagerAdapter(
            fragment = this@StoreLocatorFragment,
            showFavorite = storeSelectionMode == StoreSelectionMode.ALL_STORES,
            pages = pagerObjects
        )
        binding.tabLayout.setSelectedTabIndicatorColor(getThemeV2Colors().brandPrimaryColor(requireContext()))
        binding.tabLayout.setTabTextColors(ColorStateList.valueOf(getThemeV2Colors().primaryTextColor(requireContext())))
        // Titles are looked up by position in pagerObjects, so this list must stay in the same
        // order as the adapter's pages: LIST at 0, MAP at 1.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = resources.getString(pagerObjects[position].pageTitleRes)
        }.attach()
        searchEditText.applyEditTextTheme(getThemeV2Colors())
        // Any editor action sends the current text to the view model and hides the keyboard.
        // Returning true consumes the event.
        binding.searchEditText.setOnEditorActionListener { _, _, _ ->
            viewModel.onSearchChanged(binding.searchEditText.text.toString())
            hideKeyboard()
            true
        }
    }

    private fun setupObservers() {
        setupObserver(viewModel.progressLiveData to ::progressObserver)
        setupObserver(viewModel.finishStoreLocatorLiveEvent to ::finishObserver)
        setupObserver(viewModel.userErrorLiveEvent to ::errorObserver)
        setupObserver(viewModel.startStoreHoursWebViewLiveEvent to ::startStoreHoursWebViewObserver)
    }

    private fun progressObserver(isLoading: Boolean) {
        if (isLoading) {
            showLoadingDialog()
        } else {
            dismissLoadingDialog()
        }
    }

    private fun finishObserver(success: Boolean) {
        onFinish(success)
    }

    private fun errorObserver(error: String) {
        activity?.showErrorSnackbar(BelvirexError(error), getThemeV2Colors())
    }

    private fun startStoreHoursWebViewObserver(startStoreHoursWebViewArguments: String?) {
        // A null argument is passed on as an empty string.
        WebViewNavigator.openWebViewActivity(requireContext(), startStoreHoursWebViewArguments.orEmpty(), "")
    }

    override fun onFinish(success: Boolean) {
        val resultCode = if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED
        // If the fragment is detached, activity is null and neither call runs.
        activity?.setResult(resultCode)
        activity?.finish()
    }

    companion object {
        fun newInstance(storeSelectionMode: StoreSelectionMode): StoreLocatorFragment {
            val fragment = StoreLocatorFragment()
            val arguments = Bundle()
            // This key must match the one read in onViewCreated, or the mode comes back null.
            arguments.putSerializable("stores_view_mode", storeSelectionMode)
            fragment.arguments = arguments
            return fragment
        }
    }

}
