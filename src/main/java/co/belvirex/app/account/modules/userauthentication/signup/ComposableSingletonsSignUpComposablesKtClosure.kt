/*
 * Renders the sign-up screen content on its own, with no view model. Each of the four text fields
 * keeps its value in a saveable TextFieldValue state, which starts from a separate initializer
 * closure and survives configuration changes and recreation through TextFieldValue.Saver. Each
 * field's change callback is built from that field's state holder, the sign-up click does nothing,
 * and the disclaimer is a fixed sentence. Reading each state through a delegate means edits
 * recompose this lambda with the new values.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("LambdaName", "FunctionName")
internal val ComposableSingletonsSignUpComposablesKtClosure: @Composable () -> Unit = {
    val firstNameState = rememberSaveable(
        stateSaver = TextFieldValue.Saver,
        init = ComposableSingletonsSignUpComposablesKtFirstNameClosure1x2,
    )
    val firstName by firstNameState

    val lastNameState = rememberSaveable(
        stateSaver = TextFieldValue.Saver,
        init = ComposableSingletonsSignUpComposablesKtLastNameClosure1x2,
    )
    val lastName by lastNameState

    val emailState = rememberSaveable(
        stateSaver = TextFieldValue.Saver,
        init = ComposableSingletonsSignUpComposablesKtEmailClosure1x2,
    )
    val email by emailState

    val passwordState = rememberSaveable(
        stateSaver = TextFieldValue.Saver,
        init = ComposableSingletonsSignUpComposablesKtPasswordClosure1x2,
    )
    val password by passwordState

    val onFirstNameChanged = remember(firstNameState) {
        // Keyed on the state holder, not its value, so the same callback object is reused across
        // recompositions caused by typing; the other three fields follow the same pattern.
        ComposableSingletonsSignUpComposablesKtClosure1x1x1(firstNameState)
    }

    val onLastNameChanged = remember(lastNameState) {
        ComposableSingletonsSignUpComposablesKtClosure1x2x1(lastNameState)
    }

    val onEmailChanged = remember(emailState) {
        ComposableSingletonsSignUpComposablesKtClosure1x3x1(emailState)
    }

    val onPasswordChanged = remember(passwordState) {
        ComposableSingletonsSignUpComposablesKtClosure1x4x1(passwordState)
    }

    val onSignUpClick = { _: String, _: String, _: String, _: String -> }

    SignUpScreenContent(
        firstName = firstName,
        onFirstNameChanged = onFirstNameChanged,
        lastName = lastName,
        onLastNameChanged = onLastNameChanged,
        email = email,
        onEmailChanged = onEmailChanged,
        password = password,
        onPasswordChanged = onPasswordChanged,
        onSignUpClick = onSignUpClick,
        legalDisclaimer = "some terms you agree to",
    )
}
