/*
 * Backs the billing address form. At construction it marks the email field as checked and hides
 * the "same as shipping" checkbox when a store is selected, and it picks once which address
 * LiveData the form observes. Saving an address, or copying the current shipping address, runs in
 * viewModelScope through the checkout repository. Either way, it reports success or the caught
 * exception to the base class.
 */
package co.belvirex.app.address.modules.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepositoryInterface
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.launch

class BillingAddressViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    storeLocatorRepository: StoreLocatorRepositoryInterface = StoreLocatorRepository,
    analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    logger: LogHelperInterface = LogHelper
) : BaseAddressViewModel(
    analyticsHelper = analyticsHelper,
    logger = logger
) {

    // region LiveData
    val shouldShowCheckbox = !storeLocatorRepository.hasSelectedStore
    /**
     * Assigned only in init. When billing equals shipping, it is a fresh MutableLiveData that this
     * class never sets, so the form starts blank instead of showing the stored billing address.
     */
    override val addressLiveData: LiveData<BelvirexAddress?>
    // endregion

    // region INIT
    init {
        checkEmailField = storeLocatorRepository.hasSelectedStore
        checkForAuthenticatedUser()
        // The choice is made once per view model instance, so a later change to
        // isBillingEqualsShipping is not reflected until a new instance is created.
        addressLiveData = getBillingAddress()
    }
    // endregion

    override fun saveAddress(address: BelvirexAddress) {
        viewModelScope.launch {
            showLoading()

            // Any exception from the repository is caught here, so it reaches onError instead of
            // crashing the launched coroutine.
            try {
                checkoutRepository.updateBillingAddress(address)

                onUpdateAddressSuccess()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    fun makeBillingSameAsShipping() {
        viewModelScope.launch {
            // If the shipping LiveData holds no value, nothing happens: no update, no success and
            // no error. Unlike saveAddress, no loading state is shown.
            checkoutRepository.shippingAddressLiveData.value?.let {
                try {
                    checkoutRepository.updateBillingAddress(it)

                    onUpdateAddressSuccess()
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    // region LIVE DATA METHODS
    private fun getBillingAddress(): LiveData<BelvirexAddress?> =
        if (checkoutRepository.isBillingEqualsShipping()) {
            MutableLiveData()
        } else {
            checkoutRepository.billingAddressLiveData
        }
    // endregion
}
