/*
 * Passes the whole list of payment types to the fragment in one call, with no filtering or
 * ordering done here.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.enums.payment.PaymentType

// Observer of CartViewModel.showPaymentOptionsLiveEvent: hands each value to CartFragment.showPaymentOptions
internal class CartFragmentRegisterObserversClosure1x40(private val fragment: CartFragment) : (List<PaymentType>) -> Unit {
    override fun invoke(paymentOptions: List<PaymentType>) {
        fragment.showPaymentOptions(paymentOptions)
    }
}
