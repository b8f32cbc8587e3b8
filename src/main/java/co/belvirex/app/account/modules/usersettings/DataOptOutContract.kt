/*
 * Defines the screen's two states, Loading and Loaded, which both expose appName, and the two
 * events the UI sends through EventHandler, a fun interface so a lambda can serve as the handler:
 * toggling the opt-out and dismissing an error.
 */
package co.belvirex.app.account.modules.usersettings

import androidx.annotation.StringRes

interface DataOptOutContract {
    sealed class State {
        abstract val appName: String?

        data class Loading(
            override val appName: String?,
        ) : State()

        data class Loaded(
            override val appName: String?,
            val optedOut: Boolean = false,
            val privacyUrl: String? = null,
            @StringRes val errorMessageRes: Int? = null,
            val isLoading: Boolean = false,
        ) : State()
    }

    sealed class Event {
        data class ToggleDataOptOut(val currentValue: Boolean) : Event()
        object DismissError : Event()
    }

    fun interface EventHandler {
        fun invoke(event: Event)
    }
}
