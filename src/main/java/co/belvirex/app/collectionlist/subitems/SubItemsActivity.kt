/*
 * Shows one level of a collection's sub-items in a list and navigates deeper or into a product
 * list when an item is tapped. The starting navigation item and title come from the launching
 * intent's "navigationItem" and "title" extras and are handed to SubItemsViewModel. The view
 * model's LiveData feeds three observers: sub-items data goes into the adapter, the loading flag
 * toggles the progress indicator, and the product count updates the cart icon. The adapter reports
 * taps back through onCollectionItemClick, which either opens another SubItemsActivity or the
 * products list.
 */
package co.belvirex.app.collectionlist.subitems

import android.app.ActivityOptions
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.SubItemsNavigator
import co.belvirex.app.collectionlist.databinding.ActivitySubitemsBinding
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.app.collectionlist.viewHolders.CollectionSubItemAdapter
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.activity.setSlideAnimation
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import java.util.Locale

/**
 * SubItemsActivity:
 * Activity to perform the sub-items/sub-categories exhibition and navigation within Belvirex program platform.
 *
 */
class SubItemsActivity : BaseToolbarActivity(), OnCollectionItemClickListener {

    /**
     * Assigned in onCreate before setupView runs; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySubitemsBinding
    /**
     * ViewModelProvider scoped to this activity, so the same view model instance survives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(SubItemsViewModel::class.java) }
    /**
     * Created on first access in setupView; passing this as the listener routes every item tap to
     * onCollectionItemClick.
     */
    private val subItemsAdapter by lazy {
        CollectionSubItemAdapter(
            Glide.with(this),
            this,
            themeV2Colors
        )
    }
    private val analyticsHelper by lazy { AnalyticsHelper.newInstance() }

    /**
     * onCreate:
     * Main method that is called when the activity is created.
     * Sets up the lifecycle setup including the view and its elements and also registers all the LiveData observers.
     *
     * @param savedInstanceState the saved state Bundle passed in from the system
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation()
        super.onCreate(savedInstanceState)
        // The binding must exist before setupView and the observers, which all touch its views.
        binding = ActivitySubitemsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        // Observers are registered after setupView, so their callbacks find the adapter and views
        // already configured.
        registerObservers()
        getNavigationItem()
    }

    private fun getNavigationItem() {
        viewModel.navigationItem =
            intent.getParcelableExtra("navigationItem")

        // If the "title" extra is missing, the safe call yields null and the title is set to null;
        // otherwise it is uppercased with the device's default locale.
        title = intent.getStringExtra("title")?.uppercase(Locale.getDefault())
    }

    private fun setupView() = with(binding) {
        setupToolbar(toolbar)
        toolbar.updateToolbarItemsColor()
        toolbar.updateBackgroundColor()

        recyclerView.apply {
            adapter = subItemsAdapter
            setBackgroundColor(themeV2Colors.pageColor(context))
        }

        cartIconView.apply {
            // Shows the count already held by the LiveData, or 0 if it has no value yet; later
            // changes arrive through updateProductsCount.
            load(viewModel.productsCountLiveData.value.orZero())
            setSafeOnClickListener {
                startCart()
            }
        }
        progressIndicator.applyIndeterminateTheme(themeV2Colors)
    }

    private fun registerObservers() {
        setupObserver(viewModel.collectionSubItemsDataLiveData to ::collectionSubItemsDataObserver)
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)
        setupObserver(viewModel.productsCountLiveData to ::updateProductsCount)
    }

    private fun loadingObserver(isLoading: Boolean) {
        if (isLoading) {
            binding.progressIndicator.visible()
        } else {
            binding.progressIndicator.gone()
        }
    }

    private fun collectionSubItemsDataObserver(collectionData: CollectionSubItemsData) {
        subItemsAdapter.collectionSubItemsData = collectionData
        // Replays the list's layout animation each time a new data set arrives.
        binding.recyclerView.scheduleLayoutAnimation()
    }

    private fun updateProductsCount(count: Int) {
        binding.cartIconView.updateProductsCount(count)
    }

    private fun startCart() {
        CartNavigator.openCartFromSource(this, CartViewSource.icon)
    }

    override fun onCollectionItemClick(collectionItem: CollectionItem) {
        // True when the item has no navigation item, or its sub-item list is null or empty; for
        // example, two sub-items give false and lead to another sub-items screen.
        val lastSubItem: Boolean = collectionItem.navigationItem?.subItems.isNullOrEmpty()
        // Built once and passed to whichever screen opens, so both branches use the same scene
        // transition.
        val transitionOptions = ActivityOptions.makeSceneTransitionAnimation(this).toBundle()

        if (!lastSubItem) {
            analyticsHelper.logBrowseSubMenuCollectionOpened(collectionItem.title)
            SubItemsNavigator().openSubItems(this, collectionItem, transitionOptions)
        } else {
            analyticsHelper.logBrowseCollectionClicked(collectionItem.collection)

            // A leaf item opens its collection's product list, tagged with the sub-collections
            // list as the view source.
            ProductsListNavigator().openProductsListActivity(
                this,
                CollectionViewSource.subcollections_list,
                collectionItem.collection,
                bundle = transitionOptions
            )
        }
    }
}
