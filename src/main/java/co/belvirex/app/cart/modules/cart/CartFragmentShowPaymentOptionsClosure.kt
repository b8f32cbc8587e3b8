package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.enums.payment.PaymentType

// Choice in the cart's payment-options dialog: the view model goes on to the checkout with that payment type
internal class CartFragmentShowPaymentOptionsClosure(private val viewModel: CartViewModel) : (PaymentType) -> Unit {
    override fun invoke(paymentType: PaymentType) {
        viewModel.paymentOptionSelected(paymentType)
    }
}
