/*
 * Renders the sign-in form from the authentication screen's state and the login view model's
 * state. The caller owns the field values and receives each edit through the change callbacks. A
 * click reads the current text and wraps the sign-in call in a ProcessAuthAction event for the
 * authentication event handler, rather than calling the login view model directly.
 */
package co.belvirex.app.account.modules.userauthentication.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.AuthenticationButton
import co.belvirex.app.account.modules.userauthentication.AuthenticationForm
import co.belvirex.app.account.modules.userauthentication.EmailAndPasswordFields
import co.belvirex.app.account.modules.userauthentication.LegalDisclaimer
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.Event
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.EventHandler
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.UserAuthenticationUIState
import com.belvirex.tracker.events.AccountCreateSource

/**
 * The sign-in form: email and password, the sign-in button and the legal copy. Signing in runs as an action of the
 * authentication screen ([eventHandler]), which shows the progress and the error of a refused sign-in.
 */
@Composable
fun LoginScreen(
    state: UserAuthenticationUIState,
    loginViewModel: LoginViewModel,
    eventHandler: EventHandler,
    email: TextFieldValue,
    onEmailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    onPasswordChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // Collected with the lifecycle, so updates stop while the screen is below the started state;
    // only the legal disclaimer is read from it.
    val loginUIState by loginViewModel.uiState.collectAsStateWithLifecycle()
    // A state without a create source falls back to the account page, so every sign-in is
    // attributed to a source.
    val source = state.accountCreateSource ?: AccountCreateSource.account_page

    AuthenticationForm(modifier = modifier) {
        EmailAndPasswordFields(email, onEmailChanged, password, onPasswordChanged)
        // Disabled while the authentication state reports loading, so no further click reaches the
        // handler until that state clears.
        AuthenticationButton(
            text = stringResource(R.string.text_login),
            enabled = !state.isLoading,
            onClick = {
                val enteredEmail = email.text.trim()
                val enteredPassword = password.text
                eventHandler(
                    Event.ProcessAuthAction {
                        loginViewModel.onLoginClicked(enteredEmail, enteredPassword, source)
                    }
                )
            }
        )
        LegalDisclaimer(html = loginUIState.legalDisclaimer)
    }
}
