/*
 * Sealed set of navigation requests for the product-details screen, where each subtype names one
 * target (a screen, dialog, player, share sheet or toast) and carries only the data that target
 * needs. Because the class is sealed, a `when` used as an expression over it must cover every
 * subtype, so adding one makes each such `when` fail to compile until it handles the new case.
 * `Back` and `InstallmentPaymentDialog` carry no data and are singletons.
 */
package co.belvirex.app.productdetails.utils.sealeds

import android.widget.ImageView
import androidx.annotation.StringRes

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.utils.pokos.ImageWithMessageDialogData
import co.belvirex.app.utils.pokos.SubscriptionOption
import co.belvirex.app.utils.sealeds.PhotoSearchData
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.cart.AddToCartSource
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.usergating.GatedLoginData
import co.belvirex.multiplatform.models.appconfig.Destination

import com.shopify.buy3.Storefront.Product
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

sealed class NavigationEvent {
    object Back : NavigationEvent()

    data class Share(
        val shareMessage: String
    ) : NavigationEvent()

    data class ProductsList(
        val collectionGlobalId: String,
        val source: CollectionViewSource
    ) : NavigationEvent()

    data class UGC(
        val productRawId: String
    ) : NavigationEvent()

    /**
     * Unlike `FullImage`, this also carries the `ImageView` the image comes from, and it holds a
     * strong reference to that view for as long as the event is kept; `View` does not override
     * `equals`, so two events are equal only if they hold the same view instance.
     */
    data class FullImageShared(
        val imageView: ImageView,
        val imageUrl: String?
    ) : NavigationEvent()

    data class FullImage(
        val imageUrl: String?
    ) : NavigationEvent()

    data class WriteReview(
        val rating: Float,
        val product: Product
    ) : NavigationEvent()

    data class Reviews(
        val productWithReviews: ProductWithReview
    ) : NavigationEvent()

    data class ProductDescription(
        val title: String,
        val description: String
    ) : NavigationEvent()

    /**
     * Both `title` and `url` may be null, and `showPageTitle` is false unless set.
     */
    data class WebView(
        val title: String?,
        val url: String?,
        val showPageTitle: Boolean = false
    ) : NavigationEvent()

    /**
     * Only `cartViewSource` must be passed, and even it may be null; the id and title default to
     * null.
     */
    data class Cart(
        val cartViewSource: CartViewSource?,
        val cartViewSourceId: String? = null,
        val cartViewSourceTitle: String? = null
    ) : NavigationEvent()

    /**
     * The product and its three identifiers all default to null, so a caller fills in whichever it
     * has; `source` has no default and must always be given, and `shouldFinishActivity` is false
     * unless set.
     */
    data class ProductDetails(
        val product: Product? = null,
        val variantId: String? = null,
        val productId: String? = null,
        val productHandle: String? = null,
        val shouldFinishActivity: Boolean = false,
        val source: ProductViewSource
    ) : NavigationEvent()

    data class FavoriteAddDialog(
        val addToWishlistParameter: AddToWishlistParameter
    ) : NavigationEvent()

    data class FavoriteRemoveDialog(
        val product: Product
    ) : NavigationEvent()

    data class SubscriptionDialog(
        val options: List<SubscriptionOption>,
        val source: AddToCartSource
    ) : NavigationEvent()

    object InstallmentPaymentDialog : NavigationEvent()

    data class SubscribeToBackInStockConfirmationDialog(
        @StringRes val messageResId: Int
    ) : NavigationEvent()

    /**
     * Same payload shape as `FavoriteLoginDialog`: dialog content plus the product the action was
     * about.
     */
    data class SubscribeToBackInStockLoginRequiredDialog(
        val imageWithMessageDialogData: ImageWithMessageDialogData,
        val product: Product
    ) : NavigationEvent()

    data class FavoriteLoginDialog(
        val imageWithMessageDialogData: ImageWithMessageDialogData,
        val product: Product
    ) : NavigationEvent()

    data class YoutubePlayer(
        val videoId: String
    ) : NavigationEvent()

    data class VideoPlayer(
        val source: String
    ) : NavigationEvent()

    data class ErrorDialog(
        val message: String
    ) : NavigationEvent()

    data class GatedLogin(
        val gatedLoginData: GatedLoginData,
        val product: Product
    ) : NavigationEvent()

    data class ShopSimilar(
        val photoSearchData: PhotoSearchData
    ) : NavigationEvent()

    data class RouteDestination(
        val destination: Destination
    ) : NavigationEvent()

    data class ShowToast(
        val message: String,
        val messageType: ToastType
    ) : NavigationEvent()
}
