/*
 * Saves a shipping address for checkout after checking that its country can be shipped to, showing
 * loading while the update runs in the view model scope. The displayed address comes from the
 * checkout repository's shipping address. The cart currency is read before and after the update,
 * and a difference sets the success event's flag so the screen can confirm the change. A rejected
 * country posts its message resource on the error event without starting the update, and failures
 * in either later step go to onError.
 */
package co.belvirex.app.address.modules.shipping

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.address.modules.base.BaseAddressViewModel
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class ShippingAddressViewModel(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    private val cartRepository: CartRepositoryInterface = CartRepository,
    analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    userRepository: UserRepositoryInterface = UserRepository
) : BaseAddressViewModel(userRepository = userRepository, analyticsHelper = analyticsHelper) {

    override var addressLiveData: LiveData<BelvirexAddress?> = checkoutRepository.shippingAddressLiveData

    val shippingAddressUpdateSuccessfulLiveEvent = SingleLiveEvent<Boolean>()

    init {
        // Runs once for each view model instance, at creation.
        checkForAuthenticatedUser()
    }

    override fun saveAddress(address: BelvirexAddress) {
        val validationResult = checkoutRepository.validateShippingCountry(address.countryCode)

        if (validationResult is ShippingFieldValidation.Invalid) {
            // Loading was not shown yet at this point, so returning here leaves nothing to hide.
            errorLiveEvent.postValue(validationResult.errorMessageRes)
            return
        }

        showLoading()
        // Read before launching so the later comparison sees the currency as it was before the
        // update; for example, EUR before and USD after makes the flag true.
        val cartCurrencyBeforeShippingUpdate = cartRepository.currency()

        viewModelScope.launch {
            try {
                checkoutRepository.updateCheckoutForCustomer(address)
            } catch (e: Exception) {
                onError(e)
                // Stops here so a failed update never reports success or compares currencies.
                return@launch
            }

            try {
                // The shipping address may change the cart currency; the user is told when it does
                val showConfirmationDialogForCurrencyChanges =
                    cartRepository.currency() != cartCurrencyBeforeShippingUpdate
                onShippingAddressUpdated(showConfirmationDialogForCurrencyChanges)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun onShippingAddressUpdated(showConfirmationDialog: Boolean) {
        hideLoading()
        shippingAddressUpdateSuccessfulLiveEvent.postValue(showConfirmationDialog)
    }
}
