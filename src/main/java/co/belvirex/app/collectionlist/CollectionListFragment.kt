/*
 * Shows the collection list from CollectionListViewModel. A state observer feeds the items into a
 * CollectionListAdapter built on the first state, and a loading observer shows or hides the
 * progress indicator. The fragment handles item clicks and the search bar. An item whose
 * navigation item has sub-items opens them through SubItemsNavigator; any other item opens its
 * collection's products through ProductsListNavigator.
 */
package co.belvirex.app.collectionlist

import android.app.ActivityOptions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.collectionlist.databinding.FragmentCollectionListBinding
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.pokos.CollectionListState
import co.belvirex.app.collectionlist.viewHolders.CollectionListAdapter
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.safeFindNavController
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.listeners.SearchBarListener
import co.belvirex.utilities.annotations.DoNotRename
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CollectionViewSource

/**
 * The collection list: a search bar followed by the settings' navigation items (or all collections), each shown
 * with its image. An item with sub-items opens the sub-categories, any other item the collection's product list.
 */
@DoNotRename
class CollectionListFragment : BaseFragmentBinding<FragmentCollectionListBinding>(),
    OnCollectionItemClickListener,
    SearchBarListener {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so its state outlives
     * recreation of the view.
     */
    private val viewModel: CollectionListViewModel by lazy {
        ViewModelProvider(this)[CollectionListViewModel::class.java]
    }
    private val analyticsHelper by lazy { AnalyticsHelper.newInstance() }
    private var adapter: CollectionListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        binding.recyclerView.setBackgroundColor(themeV2Colors.pageColor(requireContext()))

        setupObserver(viewModel.collectionListStateLiveData to ::collectionListStateObserver)
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)

        // Fetches only when no state exists yet. After the view is recreated, the retained state
        // is shown without a new request.
        if (viewModel.collectionListStateLiveData.value == null) {
            viewModel.fetchCollections()
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter together with the view means the next state delivered to a new view
        // builds a fresh adapter for the new RecyclerView.
        binding.recyclerView.adapter = null
        adapter = null
        super.onDestroyView()
    }

    private fun collectionListStateObserver(state: CollectionListState) {
        // The barcode-scanner and photo-search flags come only from the state that creates the
        // adapter; later states just replace collectionItems. The fragment is passed twice because
        // it implements both listener interfaces.
        val listAdapter = adapter ?: CollectionListAdapter(
            Glide.with(this),
            this,
            this,
            state.showBarcodeScanner,
            state.showPhotoSearch,
            themeV2Colors
        ).also {
            adapter = it
            binding.recyclerView.adapter = it
        }
        listAdapter.collectionItems = state.collectionItems
    }

    private fun loadingObserver(isLoading: Boolean) {
        if (isLoading) {
            binding.progressIndicator.visible()
        } else {
            binding.progressIndicator.gone()
        }
    }

    override fun onCollectionItemClick(collectionItem: CollectionItem) {
        // hasSubItems is false when there is no navigation item or its sub-items are null or
        // empty; such items go straight to the product list.
        val hasSubItems = !collectionItem.navigationItem?.subItems.isNullOrEmpty()
        if (hasSubItems) {
            analyticsHelper.logBrowseSubMenuCollectionOpened(collectionItem.title)
            // The transition bundle is built from the hosting activity, so requireActivity throws
            // if the fragment is detached when the click arrives.
            SubItemsNavigator().openSubItems(
                requireContext(),
                collectionItem,
                ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
            )
        } else {
            analyticsHelper.logBrowseCollectionClicked(collectionItem.collection)
            ProductsListNavigator().openProductsListActivity(
                requireContext(),
                CollectionViewSource.subcollections_list,
                collectionItem.collection
            )
        }
    }

    override fun onSearchBarClicked(view: View) {
        safeFindNavController()?.navigate("search")
    }

    companion object {
        fun newInstance(): CollectionListFragment = CollectionListFragment()
    }
}
