/*
 * Loads notifications into a LiveData UI state when the view model is created, then adds Shopify
 * product, variant and collection data to them. The init coroutine posts Loading, then Empty or
 * Success, and only after that gathers ids from each notification's own id fields or from its
 * product or collection destination. Three validate methods fetch one kind of data each, in
 * parallel, and set matches on the same Notification objects the Success state already holds, then
 * call refresh on the LiveData. A failed notification fetch posts Error, while a failed Shopify
 * fetch is only logged and the earlier state stays.
 */
package co.belvirex.app.notifications.modules

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.notifications.model.Notification
import co.belvirex.app.notifications.model.NotificationsUIState
import co.belvirex.app.notifications.utils.repositories.NotificationRepository
import co.belvirex.app.notifications.utils.repositories.NotificationRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.commonandroid.extensions.livedata.refresh
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.models.customnotifications.DestinationPage
import co.belvirex.commondomain.utils.DestinationProcessor
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Every dependency defaults to a shared object, so tests can pass their own implementations
 * through the constructor.
 */
class NotificationsViewModel(
    private var logger: LogHelperInterface = LogHelper,
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    notificationRepository: NotificationRepositoryInterface = NotificationRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val shopifyProductsDataSource: ProductsDataSourceInterface =
        ShopifyProductsDataSource,
    private val shopifyVariantsDataSource: VariantsDataSourceInterface =
        ShopifyVariantsDataSource,
    private val shopifyCollectionsDataSource: CollectionsDataSourceInterface =
        ShopifyCollectionsDataSource,
) : ViewModel() {

    /**
     * Starts as Empty, so an observer attached before the init coroutine posts anything sees Empty
     * rather than Loading.
     */
    val notificationsUIStateLiveData: MutableLiveData<NotificationsUIState> = MutableLiveData(NotificationsUIState.Empty)

    init {
        viewModelScope.launch {
            try {
                // postValue hands values to the main thread, and if several are posted before it
                // runs, only the last is delivered, so observers may never see Loading.
                notificationsUIStateLiveData.postValue(NotificationsUIState.Loading)

                val notifications = notificationRepository.fetchNotifications()

                notificationsUIStateLiveData.postValue(
                    if (notifications.isEmpty()) {
                        NotificationsUIState.Empty
                    } else {
                        // Success keeps a reference to this list, and the set methods below later
                        // change its elements in place.
                        NotificationsUIState.Success(
                            notifications,
                            belvirexConfiguration.getApp()?.appIcon
                        )
                    }
                )

                // This runs only after the state is posted, so the list can be shown before any
                // Shopify data arrives; an exception while reading ids is caught below and
                // replaces Success with Error.
                fetchNotificationsShopifyData(notifications)
            } catch (e: Exception) {
                logger.logError(TAG, e.localizedMessage, e)
                notificationsUIStateLiveData.postValue(NotificationsUIState.Error)
            }
        }
    }

    /**
     * Collects the ids to look up and starts one parallel fetch per kind; it returns without
     * waiting for those fetches to finish.
     */
    private suspend fun fetchNotificationsShopifyData(notifications: List<Notification>) {
        // Get product ids
        val productIds = notifications.mapNotNull { notification ->
            val destination = notification.destination?.let { DestinationProcessor(it.toDestination()) }
            // Prefer the notification's productId, otherwise fall back to the id of a product destination
            (notification.productId?.let { rawIdHelper.toProductId(it) }) ?: run {
                if (destination?.page == DestinationPage.PRODUCT) {
                    // Example: with productId null and a PRODUCT destination whose id is "42",
                    // "42" goes through toProductId before the lookup.
                    return@run destination.getQueryParameterOrLastPathSegment("id")?.let { rawIdHelper.toProductId(it) }
                } else {
                    return@run null
                }
            }
        }

        // Get variant ids
        val variantIds = notifications.mapNotNull { notification ->
            notification.variantId?.let { rawIdHelper.toVariantId(it) }
        }

        // Get collection ids
        val collectionIds = notifications.mapNotNull { notification ->
            val destination = notification.destination?.let { DestinationProcessor(it.toDestination()) }
            // Prefer the notification's collectionId, otherwise fall back to the id of a collection destination
            (notification.collectionId ?: run {
                if (destination?.page == DestinationPage.COLLECTION) {
                    // Collection ids are not converted through rawIdHelper;
                    // setNotificationsCollections compares them to collection.id in the same raw
                    // form.
                    return@run destination.getQueryParameterOrLastPathSegment("id")
                } else {
                    return@run null
                }
            })
        }

        val hasProducts = productIds.isNotEmpty()
        val hasVariants = variantIds.isNotEmpty()
        val hasCollections = collectionIds.isNotEmpty()

        // When no notification references anything, no coroutine is launched and refresh is never
        // called.
        if (hasProducts || hasVariants || hasCollections) {
            // This is a separate coroutine, so the try/catch in init does not cover it; each
            // validate method catches its own exceptions instead.
            viewModelScope.launch {
                val jobs: MutableList<Deferred<Unit>> = mutableListOf()
                // All three jobs start even when one list is empty; that job just returns at its
                // empty check.
                jobs.add(async { validateNotificationsProducts(productIds, notifications) })
                jobs.add(async { validateNotificationsVariants(variantIds, notifications) })
                jobs.add(async { validateNotificationsCollections(collectionIds, notifications) })
                jobs.awaitAll()
            }
        }
    }

    @VisibleForTesting
    internal suspend fun validateNotificationsProducts(productIds: List<String>, notifications: List<Notification>) {
        try {
            // Returning here also skips the refresh in setNotificationsProducts.
            if (productIds.isEmpty()) return

            val products = shopifyProductsDataSource.findProductsById(productIds)

            setNotificationsProducts(notifications, products)
        } catch (e: Exception) {
            logger.logError(TAG, e.localizedMessage, e)
        }
    }

    @VisibleForTesting
    internal suspend fun validateNotificationsVariants(variantIds: List<String>, notifications: List<Notification>) {
        try {
            if (variantIds.isEmpty()) return

            val variants = shopifyVariantsDataSource.findVariantsById(variantIds)

            setNotificationsVariants(notifications, variants)
        } catch (e: Exception) {
            logger.logError(TAG, e.localizedMessage, e)
        }
    }

    @VisibleForTesting
    internal suspend fun validateNotificationsCollections(collectionRawIds: List<String>, notifications: List<Notification>) {
        try {
            if (collectionRawIds.isEmpty()) return

            val collections = shopifyCollectionsDataSource.getCollectionsWithFirstProductImage(collectionRawIds)

            setNotificationsCollections(notifications, collections)
        } catch (e: Exception) {
            logger.logError(TAG, e.localizedMessage, e)
        }
    }

    /**
     * Products come back from Shopify, but matching uses the raw id taken from the notification.
     * For example, a notification with productId "42" matches the product whose rawId is "42".
     */
    private fun setNotificationsProducts(
        notifications: List<Notification>,
        products: List<Storefront.Product>
    ) {
        notifications.forEach { notification ->
            val destination = notification.destination?.let { DestinationProcessor(it.toDestination()) }
            // Prefer the notification's productId, otherwise fall back to the id of a product destination
            val productId = (notification.productId)
                ?: run {
                    if (destination?.page == DestinationPage.PRODUCT) {
                        return@run destination.getQueryParameterOrLastPathSegment("id")
                    } else {
                        return@run null
                    }
                }
            // find returns the first match, so a duplicate product in the results is ignored.
            val product = products.find { rawIdHelper.rawId(it) == productId }

            // A notification with no match keeps whatever product it already had; nothing is
            // cleared.
            product?.let { notification.product = product }
        }

        // Each data kind calls refresh once, so a single load can refresh the LiveData up to three
        // times, in whatever order the fetches finish.
        onFinishedLoadingShopifyData()
    }

    private fun setNotificationsVariants(
        notifications: List<Notification>,
        variants: List<Storefront.ProductVariant>
    ) {
        notifications.forEach { notification ->
            val variant = variants.find { rawIdHelper.rawId(it) == notification.variantId }

            variant?.let { notification.variant = variant }
        }

        onFinishedLoadingShopifyData()
    }

    private fun setNotificationsCollections(
        notifications: List<Notification>,
        collections: List<BelvirexCollectionWithImage>
    ) {
        notifications.forEach { notification ->
            val destination = notification.destination?.let { DestinationProcessor(it.toDestination()) }
            // Prefer the notification's collectionId, otherwise fall back to the id of a collection destination
            val collectionId = notification.collectionId
                ?: run {
                if (destination?.page == DestinationPage.COLLECTION) {
                    return@run destination.getQueryParameterOrLastPathSegment("id")
                } else {
                    return@run null
                }
            }
            val collection = collections.find {
                // Matches the collection's id directly against the raw id from the notification or
                // its destination.
                it.collection.id == collectionId
            }

            collection?.let { notification.collection = collection }
        }

        onFinishedLoadingShopifyData()
    }

    private fun onFinishedLoadingShopifyData() {
        // Calls refresh on the LiveData after a set method has changed the notifications.
        notificationsUIStateLiveData.refresh()
    }

}
