/*
 * Forwards each checkout navigation value unchanged, one fragment call per emission, with no
 * branching on the value in this class.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.sealeds.CheckoutNavigation

// Observer of CartViewModel.startCheckoutLiveEvent: hands each value to CartFragment.startCheckoutObserver
internal class CartFragmentRegisterObserversClosure1x41(private val fragment: CartFragment) : (CheckoutNavigation) -> Unit {
    override fun invoke(checkoutNavigation: CheckoutNavigation) {
        fragment.startCheckoutObserver(checkoutNavigation)
    }
}
