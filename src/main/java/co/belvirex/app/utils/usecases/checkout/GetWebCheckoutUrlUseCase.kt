package co.belvirex.app.utils.usecases.checkout

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.enums.payment.PaymentType

/** The web checkout of the cart (synchronised first), opening the payment method [paymentType] when given. */
class GetWebCheckoutUrlUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke(paymentType: PaymentType? = null): CheckoutNavigation.WebCheckout =
        CheckoutNavigation.WebCheckout(
            checkoutUrl = checkoutRepository.getWebCheckoutUrl(),
            paymentType = paymentType
        )
}
