/*
 * Loads the collections shown on a list screen and publishes them, with a loading flag, through
 * LiveData. fetchCollections picks the source: when the configured settings hold navigation items,
 * only those collections are fetched by id; otherwise every collection is fetched with its first
 * product image. Either list is wrapped with the barcode and photo search enabled flags into a
 * CollectionListState. The loading flag is posted true before the fetch and false after it, on
 * success or failure. homeUIStateLiveData is derived separately from the app config repository.
 */
package co.belvirex.app.collectionlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.collectionlist.pokos.CollectionListState
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appconfig.toHomeUIState
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.settings.NavigationItem
import co.belvirex.commondomain.settings.Settings
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

class CollectionListViewModel(
    private val shopifyCollectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val logger: LogHelperInterface = LogHelper,
    belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.instance,
    appConfigRepository: AppConfigRepositoryInterface = AppConfigRepository
) : ViewModel() {

    var collectionListStateLiveData: MutableLiveData<CollectionListState> = MutableLiveData()
    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * This is recomputed on each app config emission, and a null config maps to a null UI state.
     */
    val homeUIStateLiveData: LiveData<HomeUIState?> =
        appConfigRepository.appConfigLiveData.map { uiConfig ->
            uiConfig?.toHomeUIState()
        }

    /**
     * Both are taken once from the application's search feature at construction, but their
     * isEnabled flags are read again on each successful load.
     */
    private val photoSearchRepository: PhotoSearchRepositoryInterface = belvirexBaseApplication.searchFeature.photoSearchRepository
    private val barcodeScannerDataSource: BarcodeScannerDataSourceInterface = belvirexBaseApplication.searchFeature.barcodeScannerDataSource

    private fun getAppSettings(): Settings? = belvirexConfiguration.settings

    /**
     * Null settings give an empty list, which sends fetchCollections down the load-everything
     * path.
     */
    private fun getNavigationItems(): List<NavigationItem> =
        getAppSettings()?.navigationItems ?: emptyList()

    fun fetchCollections() {
        // Any Exception thrown by either loader reaches onFailure, so the loading flag is cleared
        // on every path.
        viewModelScope.launch {
            try {
                loadingLiveData.postValue(true)
                val collectionItems = if (getNavigationItems().isNotEmpty()) {
                    loadCollectionsFromNavigationItems()
                } else {
                    loadAllCollections()
                }
                onCollectionsLoaded(collectionItems)
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    /**
     * The result follows the navigation item order, not the data source order, and items whose id
     * is not returned are dropped. For example, items 1, 2, 3 with only 1 and 3 found give two
     * entries, 1 then 3. Ids are matched as strings.
     */
    private suspend fun loadCollectionsFromNavigationItems(): List<CollectionItem> {
        val navigationItems = getNavigationItems()
        val collectionIds = navigationItems.map { it.itemId.toString() }

        // Items without their own image need the first product image of the collection
        return if (getNavigationItems().any { it.imageUrl.isNullOrBlank() }) {
            val collectionsWithImage = shopifyCollectionsDataSource.getCollectionsWithFirstProductImage(collectionIds)
            val collectionsMap = collectionsWithImage.associateBy { it.collection.id }
            getNavigationItems().mapNotNull { navigationItem ->
                belvirexCollectionWithImageToCollectionItem(
                    collectionsMap[navigationItem.itemId.toString()] ?: return@mapNotNull null,
                    navigationItem
                )
            }
        } else {
            // Every item has its own image, so a plain lookup is enough and no fetched image URL
            // is passed.
            val collections = shopifyCollectionsDataSource.findCollectionsByIds(collectionIds)
            val collectionsMap = collections.associateBy { it.id }
            getNavigationItems().mapNotNull { navigationItem ->
                (collectionsMap[navigationItem.itemId.toString()] ?: return@mapNotNull null).let {
                    CollectionItem(it, navigationItem)
                }
            }
        }
    }

    private suspend fun loadAllCollections(): List<CollectionItem> {
        // Every returned collection is kept, with a null navigation item.
        return shopifyCollectionsDataSource.getAllCollectionsWithFirstProductImage().map {
            belvirexCollectionWithImageToCollectionItem(it, null)
        }
    }

    private fun belvirexCollectionWithImageToCollectionItem(
        collection: BelvirexCollectionWithImage,
        navigationItem: NavigationItem?
    ) = CollectionItem(
        belvirexCollection = collection.collection,
        navigationItem = navigationItem,
        imageUrl = collection.imageUrl
    )

    private fun onCollectionsLoaded(collectionItems: List<CollectionItem>) {
        // This is set directly rather than posted, which relies on viewModelScope resuming on the
        // main thread.
        collectionListStateLiveData.value = CollectionListState(
            collectionItems,
            barcodeScannerDataSource.isEnabled,
            photoSearchRepository.isEnabled
        )
        loadingLiveData.postValue(false)
    }

    private fun onFailure(error: Exception) {
        // On failure the state LiveData keeps its previous value. Only the loading flag changes.
        loadingLiveData.postValue(false)
        // TAG is an extension declared inside LogHelper, so with brings it into scope for this
        // instance, while the message itself goes to the injected logger.
        val tag = with(LogHelper) { this@CollectionListViewModel.TAG }
        logger.logError(tag, error.message, error)
    }

}
