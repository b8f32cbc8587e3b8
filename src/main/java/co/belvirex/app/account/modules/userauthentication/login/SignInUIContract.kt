/*
 * Holds the login screen's state; legalDisclaimer stays null until loaded.
 */
package co.belvirex.app.account.modules.userauthentication.login

interface SignInUIContract {
    data class SignInUIState(
        val legalDisclaimer: String? = null,
    )
}
