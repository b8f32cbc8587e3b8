package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.commerce.BelvirexCustomer
import com.belvirex.tracker.events.AccountCreateSource

/** What the app does once a customer has signed in or created an account. */
interface OnAuthenticationUseCaseInterface {

    suspend operator fun invoke(customer: BelvirexCustomer, source: AccountCreateSource)
}
