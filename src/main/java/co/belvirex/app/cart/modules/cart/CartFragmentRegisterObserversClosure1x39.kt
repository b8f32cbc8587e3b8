package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.enums.payment.PaymentType

// Observer of CartViewModel.startLoginLiveEvent: hands each value to CartFragment.startAccountObserver
internal class CartFragmentRegisterObserversClosure1x39(private val fragment: CartFragment) : (PaymentType) -> Unit {
    override fun invoke(paymentType: PaymentType) {
        // Every payment type is forwarded, and this observer does no branching on it.
        fragment.startAccountObserver(paymentType)
    }
}
