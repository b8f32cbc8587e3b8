package co.belvirex.app.account.utils.usecases

import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject

/** Creates the customer's account on the store, then signs them in with the same email and password. */
class ShopifyCreateUserAndAuthenticateUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
    private val shopifyAuthenticateUserUseCase: ShopifyAuthenticateUserUseCase
) {
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
    ): BelvirexCustomer {
        userRepository.createCustomer(
            email.trim(),
            password,
            firstName.trim(),
            lastName.trim(),
            false
        )
        return shopifyAuthenticateUserUseCase(email, password)
    }
}
