package co.belvirex.app.modules.base

import android.app.Activity
import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.navigation.MainNavigator
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent

/**
 * A ViewModel of a screen where products can be added to or removed from wishlists: it turns wishlist failures into
 * messages, closes the screen on fatal errors and goes back to the home screen when the screen was opened from a push
 * notification.
 */
abstract class BaseWishlistViewModel(
    private val resourceRepository: ResourceRepositoryInterface
) : BaseViewModel() {

    /** The message of a failed wishlist update, to show once. */
    val updateWishlistErrorLiveEvent = SingleLiveEvent<String>()

    /** A fatal error (string resource): the screen shows it and closes. */
    val showErrorAndDismissLiveEvent = SingleLiveEvent<Int>()

    fun showErrorAndDismiss(@StringRes messageRes: Int) {
        showErrorAndDismissLiveEvent.postValue(messageRes)
    }

    /**
     * The message to show for a failed wishlist operation: the failure's own message, or a generic one.
     */
    fun getWishlistError(throwable: Throwable): String =
        throwable.localizedMessage?.takeIf { it.isNotBlank() }
            ?: resourceRepository.getString(R.string.ui_wishlist_update_error)

    fun sendUpdateWishlistErrorEvent(throwable: Throwable) {
        updateWishlistErrorLiveEvent.postValue(getWishlistError(throwable))
    }

    /** Whether the screen was opened from a push notification (so back leads to the home screen). */
    fun isOpenedFromPushNotification(): Boolean = PreferencesHelper.getInstance().launchedFromPushNotification

    /**
     * Back from the screen [context]: to the home screen when it was opened from a push notification, else just closes.
     */
    open fun onBackPressed(context: Activity) {
        if (isOpenedFromPushNotification()) {
            PreferencesHelper.getInstance().launchedFromPushNotification = false
            MainNavigator.openMainActivity(context, HashMap())
        }
        context.finish()
    }
}
