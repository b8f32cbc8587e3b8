package co.belvirex.app.account.modules.userauthentication.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.AuthenticationButton
import co.belvirex.app.account.modules.userauthentication.AuthenticationTextField
import co.belvirex.app.account.modules.userauthentication.LegalDisclaimer
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.Event
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.EventHandler
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.UserAuthenticationUIState
import co.belvirex.commonuicompose.theme.BelvirexTheme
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
    val loginUIState by loginViewModel.uiState.collectAsStateWithLifecycle()
    val source = state.accountCreateSource ?: AccountCreateSource.account_page

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = BelvirexTheme.spacing.margin),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AuthenticationTextField(
            value = email,
            onValueChange = onEmailChanged,
            label = stringResource(R.string.account_email_hint),
            keyboardType = KeyboardType.Email
        )
        AuthenticationTextField(
            value = password,
            onValueChange = onPasswordChanged,
            label = stringResource(R.string.account_password_hint),
            keyboardType = KeyboardType.Password,
            isPassword = true,
            imeAction = ImeAction.Done
        )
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
