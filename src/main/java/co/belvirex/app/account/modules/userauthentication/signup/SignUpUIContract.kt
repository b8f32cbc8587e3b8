/*
 * Defines how the sign-up screen and its view model talk: a suspending event for submitting the
 * form, a plain event for passing launch context, a handler with an invoke overload for each kind,
 * and small state holders for the screen.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import com.belvirex.tracker.events.AccountCreateSource

interface SignUpUIContract {
    sealed class SuspendingEvent {
        data class SignUpClicked(
            val firstName: String,
            val lastName: String,
            val email: String,
            val password: String
        ) : SuspendingEvent()
    }

    /**
     * Carries the context the screen was opened with, and any of its fields may be null.
     */
    sealed class Event {
        data class LaunchContextReceived(
            val product: ProductAnalyticsModel?,
            val source: AccountCreateSource?,
            val email: String? = null
        ) : Event()
    }

    interface EventHandler {
        suspend operator fun invoke(event: SuspendingEvent)

        operator fun invoke(event: Event)
    }

    data class MarketingConsentState(
        val checked: Boolean = false
    )

    data class SignUpUIState(
        val legalDisclaimer: String? = null
    )
}
