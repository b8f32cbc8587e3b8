/*
 * Forwards the user exception object itself to the fragment, without reading or converting it,
 * each time the live data emits.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.pokos.UserException

// Observer of CartViewModel.checkoutUpdateErrorLiveData: hands each value to CartFragment.checkoutUpdateErrorObserver
internal class CartFragmentRegisterObserversClosure1x23(private val fragment: CartFragment) : (UserException) -> Unit {
    override fun invoke(userException: UserException) {
        fragment.checkoutUpdateErrorObserver(userException)
    }
}
