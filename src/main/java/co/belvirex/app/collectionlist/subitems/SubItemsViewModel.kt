/*
 * Loads the collections behind a navigation item's sub items whenever the item is assigned, and
 * publishes them through LiveData with the item's image as the banner. Setting navigationItem
 * starts fetchData in viewModelScope. loadingLiveData is set to true before the work and back to
 * false afterwards, including when it fails.
 */
package co.belvirex.app.collectionlist.subitems

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.commondomain.settings.NavigationItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import kotlinx.coroutines.launch

class SubItemsViewModel : ViewModel() {

    /**
     * Every assignment starts a new fetch, including null. A null item or a null sub item list
     * leaves the data LiveData unchanged.
     */
    var navigationItem: NavigationItem? = null
        set(value) {
            field = value
            fetchData()
        }

    var collectionSubItemsDataLiveData: MutableLiveData<CollectionSubItemsData> =
        MutableLiveData()
    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val productsCountLiveData: MutableLiveData<Int> = CartRepository.getItemsCountLiveData()

    private fun fetchData() {
        viewModelScope.launch {
            try {
                loadingLiveData.postValue(true)

                navigationItem?.subItems?.let { subItems ->
                    // Only sub items with a collection id have a matching fetched collection
                    val collectionSubItems = subItems.filter { it.collectionId != null }
                    val collectionIds = subItems.mapNotNull { it.collectionId }
                    val collections =
                        ShopifyCollectionsDataSource.findCollectionsByIds(collectionIds.map { it.toString() })
                    // Each fetched collection is paired with the sub item whose collectionId, as a
                    // string, equals its id, so 42 matches "42". With no match, it falls back to
                    // the sub item at the same index. viewModelScope runs on the main dispatcher,
                    // so value can be set directly.
                    collectionSubItemsDataLiveData.value =
                        CollectionSubItemsData(navigationItem?.imageUrl, collections.mapIndexed { index, collection ->
                            CollectionItem(collection, collectionSubItems.firstOrNull { it.collectionId.toString() == collection.id } ?: collectionSubItems[index])
                        })
                }
                loadingLiveData.postValue(false)
            } catch (e: Exception) {
                loadingLiveData.postValue(false)
                LogHelper.logError(TAG, e.message)
            }
        }
    }

}
