package co.belvirex.commondomain.sealeds

import co.belvirex.commondomain.commerce.BelvirexCustomer

/** Whether the signed-in customer's data is loaded. */
sealed class UserLoadingState {

    /** No customer is signed in, or their data was not requested yet. */
    object NotLoaded : UserLoadingState()

    /** The customer is signed in and loaded. */
    data class Loaded(val customer: BelvirexCustomer) : UserLoadingState()

    /** Loading the customer failed. */
    data class LoadFailure(val error: Throwable? = null) : UserLoadingState()
}
