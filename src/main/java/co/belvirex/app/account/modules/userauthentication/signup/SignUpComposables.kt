/*
 * Builds the sign-up form in two layers. SignUpScreen connects the view models' handlers, while
 * SignUpScreenContent holds only the fields, button and disclaimer and takes plain values and
 * callbacks. On a click, the content passes the entered values up. SignUpScreen packs them into a
 * SignUpComposablesSignUpScreenClosure1x1x1 and sends it to the authentication handler as a
 * ProcessAuthAction event, so the sign-up handler is reached only through that action. Field
 * values belong to the caller and change only through the change callbacks.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.AuthenticationButton
import co.belvirex.app.account.modules.userauthentication.AuthenticationForm
import co.belvirex.app.account.modules.userauthentication.AuthenticationTextField
import co.belvirex.app.account.modules.userauthentication.EmailAndPasswordFields
import co.belvirex.app.account.modules.userauthentication.LegalDisclaimer
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract

/**
 * The sign-up form of the authentication screen. Creating the account runs as an action of the authentication screen
 * ([userAuthEventHandler]), which shows the progress and the error of a refused sign-up; the sign-up view model
 * ([signUpEventHandler]) checks the fields and creates the account.
 */
@Composable
fun SignUpScreen(
    signUpUIState: SignUpUIContract.SignUpUIState,
    email: TextFieldValue,
    onEmailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    onPasswordChanged: (TextFieldValue) -> Unit,
    firstName: TextFieldValue,
    onFirstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    onLastNameChanged: (TextFieldValue) -> Unit,
    signUpEventHandler: SignUpUIContract.EventHandler,
    userAuthEventHandler: UserAuthenticationContract.EventHandler,
    modifier: Modifier = Modifier
) {
    // Only the legal disclaimer is taken from the sign-up state; every field value and change
    // callback passes straight through to the content.
    SignUpScreenContent(
        firstName = firstName,
        onFirstNameChanged = onFirstNameChanged,
        lastName = lastName,
        onLastNameChanged = onLastNameChanged,
        email = email,
        onEmailChanged = onEmailChanged,
        password = password,
        onPasswordChanged = onPasswordChanged,
        onSignUpClick = { enteredFirstName, enteredLastName, enteredEmail, enteredPassword ->
            userAuthEventHandler(
                UserAuthenticationContract.Event.ProcessAuthAction(
                    SignUpComposablesSignUpScreenClosure1x1x1(
                        signUpEventHandler,
                        enteredFirstName,
                        enteredLastName,
                        enteredEmail,
                        enteredPassword
                    )
                )
            )
        },
        legalDisclaimer = signUpUIState.legalDisclaimer,
        modifier = modifier
    )
}

/**
 * The sign-up fields (first name, last name, email, password), the create-account button and the legal copy.
 * [onSignUpClick] gets the first name, last name, email and password entered.
 */
@Composable
fun SignUpScreenContent(
    firstName: TextFieldValue,
    onFirstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    onLastNameChanged: (TextFieldValue) -> Unit,
    email: TextFieldValue,
    onEmailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    onPasswordChanged: (TextFieldValue) -> Unit,
    onSignUpClick: (String, String, String, String) -> Unit,
    legalDisclaimer: String?,
    modifier: Modifier = Modifier
) {
    // Fields appear in call order: first name, last name, email, password, then the button and the
    // disclaimer.
    AuthenticationForm(modifier = modifier) {
        // Word capitalization only asks the keyboard to capitalise each word of the name; the
        // typed text is not altered here.
        AuthenticationTextField(
            value = firstName,
            onValueChange = onFirstNameChanged,
            label = stringResource(R.string.account_first_name_hint),
            capitalization = KeyboardCapitalization.Words
        )
        AuthenticationTextField(
            value = lastName,
            onValueChange = onLastNameChanged,
            label = stringResource(R.string.account_last_name_hint),
            capitalization = KeyboardCapitalization.Words
        )
        // The same email and password composable as on the sign-in form, so both forms edit these
        // two values alike.
        EmailAndPasswordFields(email, onEmailChanged, password, onPasswordChanged)
        // The names and email are trimmed and the password is passed as typed, e.g. first name "
        // Ann " arrives as "Ann"; an all-space name arrives as an empty string.
        AuthenticationButton(
            text = stringResource(R.string.text_create_account),
            onClick = {
                onSignUpClick(firstName.text.trim(), lastName.text.trim(), email.text.trim(), password.text)
            }
        )
        // The disclaimer is handed on unchanged, null included.
        LegalDisclaimer(html = legalDisclaimer)
    }
}
