/*
 * Relays each checkout loading state to the fragment as received; the only state kept is the
 * fragment reference from the constructor.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.sealeds.CheckoutLoadingState

// Observer of CartViewModel.checkoutLoadingStateLiveData: hands each value to CartFragment.checkoutLoadingStateObserver
internal class CartFragmentRegisterObserversClosure1x24(private val fragment: CartFragment) : (CheckoutLoadingState) -> Unit {
    override fun invoke(checkoutLoadingState: CheckoutLoadingState) {
        fragment.checkoutLoadingStateObserver(checkoutLoadingState)
    }
}
