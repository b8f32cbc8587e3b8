/*
 * Draws the stores of a view model shared with the hosting activity as markers on a MapView that
 * is built in code and placed in the layout's container. The stores and favorite arrive through
 * LiveData observers and are kept in fields. showStores redraws them once the map is ready,
 * whether the data or the map comes first. Each marker carries its StoreLocation in its tag and an
 * InfoWindowData as JSON in its snippet. Info window taps send a pickup choice or a favorite
 * toggle back to the view model. The MapView needs every lifecycle call forwarded to it, and this
 * fragment does that.
 */
package co.belvirex.app.storeLocator.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.storeLocator.databinding.FragmentStoreLocatorMapBinding
import co.belvirex.app.storeLocator.models.InfoWindowData
import co.belvirex.app.storeLocator.utils.adapters.MapInfoWindowAdapter
import co.belvirex.app.storeLocator.utils.constants.MapsConstants
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commondomain.utils.LogHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

/**
 * The map tab of the store locator: a marker per store of the shared [StoreLocatorViewModel], whose info window shows
 * the store's address. A tap on the info window chooses the store for pickup, or (when the favorite is shown, for all
 * stores) makes it the favorite store or no longer the favorite.
 */
class StoreLocatorMapFragment : BaseFragmentBinding<FragmentStoreLocatorMapBinding>(), OnMapReadyCallback {

    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for StoreLocatorViewModel gets this instance and its stores and favorite.
     */
    private lateinit var viewModel: StoreLocatorViewModel
    /**
     * Null when the map could not be built or after onDestroyView; every lifecycle forward uses a
     * safe call, so a missing map skips them all.
     */
    private var mapView: MapView? = null
    /**
     * Set in onMapReady and cleared in onDestroyView; while it is null, showStores returns early
     * and the stores wait in the field.
     */
    private var googleMap: GoogleMap? = null
    private var stores: List<StoreLocation> = emptyList()
    /**
     * Compared with == against each store to flag the favorite marker; a tap changes it here
     * before the view model is told.
     */
    private var favoritedStore: StoreLocation? = null
    private val gson = Gson()

    /**
     * Read from the arguments on every use, so the value survives recreation along with the
     * arguments; false when none were set.
     */
    private val showFavorite: Boolean
        get() = arguments?.getBoolean(ARG_SHOW_FAVORITE) ?: false

    /** Whether the info windows offer the favorite store (all stores) rather than the pickup (kept in the arguments). */
    fun setShowFavorite(showFavorite: Boolean) {
        // Adds to any existing arguments instead of replacing them. The value is handed to the
        // info window adapter in onMapReady, so it must be set before the map is ready to take
        // effect.
        arguments = (arguments ?: Bundle()).apply { putBoolean(ARG_SHOW_FAVORITE, showFavorite) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreLocatorMapBinding.inflate(inflater, container, false)
        // Passes back the map's own state, which onSaveInstanceState nests under KEY_MAP_STATE.
        mapView = createMapView(savedInstanceState?.getBundle(KEY_MAP_STATE))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(getThemeV2Colors().pageColor(requireContext()))
        // The view model is shared with the hosting activity
        (activity as? AppCompatActivity)?.let {
            viewModel = ViewModelProvider(it)[StoreLocatorViewModel::class.java]
            setupObservers()
        }
    }

    /** The Google map in this tab; null when Google Play services cannot give one on this device. */
    private fun createMapView(mapState: Bundle?): MapView? =
        try {
            // The map view is added to the container before onCreate, and getMapAsync later calls
            // onMapReady on this fragment.
            MapView(requireContext()).also { map ->
                binding.fragmentMapContainer.addView(
                    map,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                map.onCreate(mapState)
                map.getMapAsync(this)
            }
        } catch (exception: RuntimeException) {
            // Logs the failure and returns null, so the tab stays empty instead of failing.
            LogHelper.logError(LogHelper.getTAG(this), "The store map is not available: ${exception.message}", exception)
            null
        }

    private fun setupObservers() {
        setupObserver(viewModel.storesLiveData to ::storesObserver)
        setupObserver(viewModel.favoritedStoreLiveData to ::favoritedStoreObserver)
    }

    private fun storesObserver(stores: List<StoreLocation>?) {
        // A null list is treated as empty, which clears every marker on the next draw.
        this.stores = stores.orEmpty()
        showStores(moveCamera = true)
    }

    private fun favoritedStoreObserver(store: StoreLocation) {
        favoritedStore = store
        // The camera stays where it is, so only the markers' favorite flags are redrawn.
        showStores(moveCamera = false)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setInfoWindowAdapter(MapInfoWindowAdapter(layoutInflater, showFavorite, getThemeV2Colors()))
        map.setOnInfoWindowClickListener(::onInfoWindowClicked)
        // Draws the stores that arrived before the map did.
        showStores(moveCamera = true)
    }

    /** Puts a marker on each store; with [moveCamera], shows them all. */
    private fun showStores(moveCamera: Boolean) {
        val map = googleMap ?: return
        // Removes every marker first, so repeated calls do not stack duplicate markers.
        map.clear()
        stores.forEach { store ->
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(store.latitude, store.longitude))
                    .title(store.name)
                    .snippet(gson.toJson(InfoWindowData(address = store.address(), isFavorited = store == favoritedStore)))
            )?.tag = store
        }
        // Only store-list changes and map readiness move the camera; favorite changes do not.
        if (moveCamera) moveCameraToStores(map)
    }

    private fun moveCameraToStores(map: GoogleMap) {
        val positions = stores.map { LatLng(it.latitude, it.longitude) }
        when {
            // No stores: the camera is left where it is.
            positions.isEmpty() -> Unit
            // A single store would give a bounds of one point, so the camera centers it at a fixed
            // zoom instead.
            positions.size == 1 -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(positions.first(), MapsConstants.ZOOM_SCALE))
            else -> {
                // The bounds grow to include every store, for example two stores give the
                // rectangle that spans both.
                val bounds = LatLngBounds.builder().apply { positions.forEach(::include) }.build()
                try {
                    // Converts dp to pixels, for example 48 dp at density 2.0 gives 96 px.
                    val padding = (MAP_PADDING_DP * resources.displayMetrics.density).toInt()
                    // Throws IllegalStateException before the map has been laid out; the fallback
                    // centers the bounds at the fixed zoom.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                } catch (exception: IllegalStateException) {
                    // the map has no size yet
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(bounds.center, MapsConstants.ZOOM_SCALE))
                }
            }
        }
    }

    private fun onInfoWindowClicked(marker: Marker) {
        // Markers whose tag is not a StoreLocation are ignored.
        val store = marker.tag as? StoreLocation ?: return
        if (showFavorite) {
            // A toggle: tapping the current favorite clears it (null), and tapping any other store
            // makes it the favorite.
            val favorite = if (store == favoritedStore) null else store
            favoritedStore = favorite
            viewModel.updateFavoritedStore(favorite)
            // Rewrites this marker's snippet and reopens its window, so the open info window shows
            // the new state at once.
            marker.snippet = gson.toJson(InfoWindowData(address = store.address(), isFavorited = favorite != null))
            marker.showInfoWindow()
        } else {
            // In pickup mode, a tap only reports the chosen store.
            viewModel.updateSelectedStore(store)
        }
    }

    /** The store's address lines, one a line. */
    private fun StoreLocation.address(): String =
        listOfNotNull(line1, line2, cityStateZip).filter { it.isNotBlank() }.joinToString("\n")

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // The map is paused and stopped before the fragment, the reverse of the start order.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes its state into a nested bundle, which onCreateView reads back.
        mapView?.let { map -> outState.putBundle(KEY_MAP_STATE, Bundle().also(map::onSaveInstanceState)) }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        // Clearing the reference first makes showStores a no-op for observer calls that come after
        // the view is gone.
        googleMap = null
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    private companion object {
        const val ARG_SHOW_FAVORITE = "show_favorite"
        const val KEY_MAP_STATE = "map_state"
        /**
         * Bounds padding in dp, converted to pixels in moveCameraToStores.
         */
        const val MAP_PADDING_DP = 48
    }
}
