package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

/** Applies a discount code to the checkout; a code that does not apply is thrown as a [co.belvirex.app.utils.pokos.UserException]. */
class ApplyDiscountUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke(discountCode: String) = checkoutRepository.applyDiscountCode(discountCode)
}
