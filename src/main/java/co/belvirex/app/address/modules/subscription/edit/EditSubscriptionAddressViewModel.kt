/*
 * Loads one subscription address by id into the shared form state and, on save, sends the edited
 * address back under that same id. setup must run before saveAddress, because saveAddress stamps
 * its copy with the id that setup stored. Both methods report failures through onError.
 */
package co.belvirex.app.address.modules.subscription.edit

import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.R
import co.belvirex.app.address.modules.subscription.base.BaseSubscriptionAddressViewModel
import co.belvirex.commondomain.commerce.BelvirexAddress
import kotlinx.coroutines.launch

class EditSubscriptionAddressViewModel : BaseSubscriptionAddressViewModel() {

    private var addressId: String? = null

    fun setup(addressId: String?) {
        viewModelScope.launch {
            try {
                // A null id is stored as an empty string, so a later save sends an empty id rather
                // than null.
                this@EditSubscriptionAddressViewModel.addressId = addressId ?: ""

                val address =
                    subscriptionsRepository.getAddress(addressId = addressId.orEmpty())

                // Save the selected country code
                address?.safeCountryCode()?.let { countryCode ->
                    countrySelected(countryCode)
                }

                addressLiveData.postValue(address)
                toolbarTitleLiveData.postValue(R.string.header_edit_address)
                buttonTextLiveData.postValue(R.string.save_changes)
            } catch (exception: Exception) {
                onError(exception)
            }
        }
    }

    override fun saveAddress(address: BelvirexAddress) {
        viewModelScope.launch {
            try {
                showLoading()
                // The id is taken from setup, not from the form, so any id already on the incoming
                // address is replaced.
                val addressWithId = address.copy(id = addressId)
                subscriptionsRepository.updateAddress(addressWithId)
                onUpdateAddressSuccess()
            } catch (exception: Exception) {
                onError(exception)
            }
        }
    }
}
