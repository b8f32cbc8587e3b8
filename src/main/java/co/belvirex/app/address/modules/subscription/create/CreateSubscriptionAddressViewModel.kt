/*
 * Saves a new address for one subscription. setup stores the id and posts the screen labels.
 * saveAddress creates the address, then points the subscription at the returned address id. setup
 * must run first, because a null id ends the save with an error.
 */
package co.belvirex.app.address.modules.subscription.create

import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.address.modules.subscription.base.BaseSubscriptionAddressViewModel
import co.belvirex.commondomain.commerce.BelvirexAddress
import kotlinx.coroutines.launch

class CreateSubscriptionAddressViewModel : BaseSubscriptionAddressViewModel() {

    private var subscriptionId: Int? = null

    fun setup(subscriptionId: Int?) {
        this.subscriptionId = subscriptionId
        toolbarTitleLiveData.postValue(R.string.add_new_address)
        buttonTextLiveData.postValue(R.string.save_address)
    }

    override fun saveAddress(address: BelvirexAddress) {
        viewModelScope.launch {
            try {
                // With no id, nothing reaches the repository and loading is never shown.
                val subscriptionId = subscriptionId ?: return@launch onError()
                showLoading()
                val addressId = subscriptionsRepository.createAddress(
                    subscriptionId = subscriptionId,
                    address = address
                )
                // This runs only after createAddress returns, since it needs the new id. If either
                // call throws, success is skipped and a generic error is posted, because onError
                // gets no throwable here.
                subscriptionsRepository.updateSubscriptionAddress(
                    addressId = addressId,
                    subscriptionId = subscriptionId
                )
                onUpdateAddressSuccess()
            } catch (e: Exception) {
                onError()
            }
        }
    }

}
