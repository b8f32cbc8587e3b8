/*
 * Shows the store locator's stores as a list, using a view model taken from the hosting activity
 * so it shares state with the activity's other screens. Once the view exists, the fragment builds
 * the adapter and subscribes to four LiveData streams that push the stores, the selection, the
 * favorite and the store-hours flag into the adapter. Taps in the adapter come back through the
 * StoreClickListener methods and go to the view model, which then feeds updated state back through
 * the same observers.
 */
package co.belvirex.app.storeLocator.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.storeLocator.databinding.FragmentStoreLocatorListBinding
import co.belvirex.app.storeLocator.utils.adapters.StoreAdapter
import co.belvirex.app.storeLocator.utils.listeners.StoreClickListener
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.app.modules.base.BaseFragmentBinding

class StoreLocatorListFragment : BaseFragmentBinding<FragmentStoreLocatorListBinding>(), StoreClickListener {

    private lateinit var viewModel: StoreLocatorViewModel
    private var adapter: StoreAdapter? = null
    /**
     * Read only once, when the adapter is built in setupView, so it must be set before the view is
     * created; later changes don't reach the existing adapter.
     */
    var showFavorite = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreLocatorListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is shared with the hosting activity
        (activity as? AppCompatActivity)?.let {
            // Setup runs only when the host is an AppCompatActivity; otherwise no adapter or
            // observers are created.
            ViewModelProvider(it).get(StoreLocatorViewModel::class.java)?.let { tempViewModel ->
                viewModel = tempViewModel
                // The adapter is created before the observers are registered so it exists before
                // any observer writes to it.
                setupView()
                setupObservers()
            }
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is destroyed stops the RecyclerView and the
        // adapter from holding references to each other after the view is gone.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.root.setBackgroundColor(getThemeV2Colors().pageColor(requireContext()))
        adapter = StoreAdapter(
            listener = this,
            showFavoriteIcon = showFavorite,
            markerResId = viewModel.markerResId,
            themeV2Colors = getThemeV2Colors()
        )
        binding.recyclerView.adapter = adapter
    }

    private fun setupObservers() {
        setupObserver(viewModel.storesLiveData to ::storesObserver)
        setupObserver(viewModel.selectedStoreLiveData to ::selectedStoreObserver)
        setupObserver(viewModel.favoritedStoreLiveData to ::favoritedStoreObserver)
        setupObserver(viewModel.showStoreHoursLiveData to ::showStoreHoursObserver)
    }

    /**
     * A null list and an empty list are handled the same way: the adapter gets an empty list and
     * the empty-state view replaces the list.
     */
    private fun storesObserver(stores: List<StoreLocation>?) {
        adapter?.stores = stores.orEmpty()
        if (!stores.isNullOrEmpty()) {
            binding.recyclerView.visible()
            binding.viewEmptyState.root.gone()
        } else {
            binding.recyclerView.gone()
            binding.viewEmptyState.root.visible()
        }
    }

    private fun selectedStoreObserver(store: StoreLocation?) {
        adapter?.selectedStore = store
    }

    private fun favoritedStoreObserver(store: StoreLocation) {
        adapter?.favoritedStore = store
    }

    private fun showStoreHoursObserver(showStoreHours: Boolean) {
        adapter?.showStoreHours = showStoreHours
    }

    override fun onStoreClicked(storeLocation: StoreLocation) {
        viewModel.updateSelectedStore(storeLocation)
    }

    /**
     * A null store is passed to the view model unchanged.
     */
    override fun onStoreFavorited(storeLocation: StoreLocation?) {
        viewModel.updateFavoritedStore(storeLocation)
    }

    override fun onStoreHoursClicked(storeLocation: StoreLocation) {
        viewModel.onStoreHoursClicked(storeLocation)
    }
}
