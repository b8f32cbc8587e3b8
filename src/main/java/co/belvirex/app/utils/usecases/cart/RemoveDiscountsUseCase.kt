/*
 * Forwards to removeDiscountCodes of the given repository, the CheckoutRepository object by
 * default, and returns whatever it returns.
 */
package co.belvirex.app.utils.usecases.cart

import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface

/** Removes every discount code from the checkout. */
class RemoveDiscountsUseCase(
    private val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository
) {
    suspend operator fun invoke() = checkoutRepository.removeDiscountCodes()
}
