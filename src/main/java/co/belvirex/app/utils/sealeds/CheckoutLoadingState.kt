package co.belvirex.app.utils.sealeds

import co.belvirex.app.models.checkout.Checkout

/** State of the work on the checkout (creating or updating it on the server). */
sealed class CheckoutLoadingState {

    object Loading : CheckoutLoadingState()

    data class Complete(val checkout: Checkout?) : CheckoutLoadingState()

    data class Failed(val error: Throwable?) : CheckoutLoadingState()
}
