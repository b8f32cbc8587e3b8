/*
 * Holds the state shared by subscription address screens. The toolbar title and the button text
 * are posted as string resource ids. Errors go out as one-shot events, which subclasses trigger
 * through onError. Email field checking is turned off when the object is built.
 */
package co.belvirex.app.address.modules.subscription.base

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionsRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.pokos.BelvirexError

abstract class BaseSubscriptionAddressViewModel(
    protected val subscriptionsRepository: SubscriptionsRepositoryInterface = SubscriptionsRepository
) : BaseAddressViewModel() {

    override val addressLiveData: MutableLiveData<BelvirexAddress?> = MutableLiveData()

    val toolbarTitleLiveData: MutableLiveData<Int> = MutableLiveData()
    val buttonTextLiveData: MutableLiveData<Int> = MutableLiveData()

    val showBelvirexErrorLiveEvent: SingleLiveEvent<BelvirexError> = SingleLiveEvent()

    init {
        checkEmailField = false
    }

    /**
     * Hides loading, then posts an error. Only a UserException passes its message and messageRes
     * on. Any other throwable, or none, gives a default BelvirexError.
     */
    protected fun onError(throwable: Throwable? = null) {
        hideLoading()
        val error = if (throwable is UserException) {
            BelvirexError(throwable.message, throwable.messageRes)
        } else {
            BelvirexError()
        }
        showBelvirexErrorLiveEvent.postValue(error)
    }
}
