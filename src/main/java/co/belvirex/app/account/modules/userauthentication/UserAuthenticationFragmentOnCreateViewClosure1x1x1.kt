/*
 * The account view model's state drives the form. Two of its fields trigger one-shot work in the
 * fragment through effects keyed on their values. The login and sign-up view models come from
 * ViewModelProvider, using owners returned by helper closures and the fragment's factory. Both are
 * remembered per fragment, so a recomposition does not build a new provider.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.DialogData
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.DialogType
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.Event
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.ForgotPassword
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel
import co.belvirex.commonuicompose.theme.BelvirexTheme

// The content of the authentication screen: the sign-in / sign-up form of the fragment's state, with the fragment
// scoped login and sign-up view models; it hands the forgot-password flow to the fragment and shows the screen's
// messages (a refused sign-in, the reset link sent) in a dialog.
internal class UserAuthenticationFragmentOnCreateViewClosure1x1x1(
    private val fragment: UserAuthenticationFragment
) {
    @Composable
    operator fun invoke() {
        val accountViewModel = fragment.viewModel
        // For the same owner, ViewModelProvider returns the LoginViewModel already stored there,
        // so remembering only avoids rebuilding the provider.
        val loginViewModel = remember(fragment) {
            ViewModelProvider(
                UserAuthenticationFragmentOnCreateViewInvokeInlinedViewModelsDefaultClosure1x1x1x1(fragment).invoke(),
                fragment.viewModelFactory
            )[LoginViewModel::class.java]
        }
        val signUpViewModel = remember(fragment) {
            ViewModelProvider(
                UserAuthenticationFragmentOnCreateViewInvokeInlinedViewModelsDefaultClosure1x1x1x6(fragment).invoke(),
                fragment.viewModelFactory
            )[SignUpViewModel::class.java]
        }
        val state by accountViewModel.userAuthUIState.collectAsStateWithLifecycle()

        // Keyed on the value, so the listener runs once per distinct authTypeState. Setting an
        // equal value again does not rerun it, and a change to null runs the effect but calls
        // nothing.
        LaunchedEffect(state.authTypeState) {
            state.authTypeState?.let { fragment.invokeAccountListener(it) }
        }
        // The Dialog case sends ForgotPasswordDismissed right after asking the fragment to show
        // the dialog, not when the customer closes it. The WebView case sends nothing, so while
        // the state keeps that value the effect does not run again.
        LaunchedEffect(state.forgotPassword) {
            when (val forgotPassword = state.forgotPassword) {
                is ForgotPassword.WebView -> fragment.showForgotPasswordWebView(forgotPassword.url)
                is ForgotPassword.Dialog -> {
                    fragment.showForgotPasswordDialog(forgotPassword.data)
                    accountViewModel(Event.ForgotPasswordDismissed)
                }
                null -> Unit
            }
        }

        UserAuthentication(
            state = state,
            accountViewModel = accountViewModel,
            loginViewModel = loginViewModel,
            signUpViewModel = signUpViewModel
        )

        // The dialog stays up while dialogData is non-null. Both the OK button and a dismiss
        // request send ErrorDialogDismissed, whatever the message's type.
        state.dialogData?.let { dialogData ->
            MessageDialog(dialogData) { accountViewModel(Event.ErrorDialogDismissed) }
        }
    }

    @Composable
    private fun MessageDialog(dialogData: DialogData, onDismiss: () -> Unit) {
        val colors = BelvirexTheme.colorPalette
        // Only DialogType.ERROR messages take the error colour; every other type uses the primary
        // text colour.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(android.R.string.ok), color = colors.textColors.primaryColor)
                }
            },
            text = {
                Text(
                    text = dialogData.message,
                    style = BelvirexTheme.typography.mainText,
                    color = if (dialogData.type == DialogType.ERROR) colors.stateColors.error else colors.textColors.primaryColor
                )
            },
            containerColor = colors.coreColors.modalBackground
        )
    }
}
