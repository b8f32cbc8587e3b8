package co.belvirex.app.account.utils.usecases

import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject

/** Signs the customer in to the store (a Storefront customer access token) with their email and password. */
class ShopifyAuthenticateUserUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface
) {
    suspend operator fun invoke(email: String, password: String): BelvirexCustomer {
        return userRepository.signIn(email.trim(), password)
            ?: throw IllegalStateException("signed in, but the customer could not be loaded")
    }
}
