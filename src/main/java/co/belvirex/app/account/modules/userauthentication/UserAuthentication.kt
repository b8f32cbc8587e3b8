/*
 * Renders an account authentication screen that shows a sign-up or login form depending on
 * state.authTypeState, with an optional logo, a forgot-password link, a link to swap between the
 * two forms, and a settings list at the bottom. The account view model holds the email and
 * password that both forms read and write, and it also receives the shared authentication events.
 * Each form's own fields and events go through its own view model. Keyboard hiding works as a
 * handshake: a true hideKeyboard flag hides the keyboard, then KeyboardHidden is sent back to the
 * handler. A helper also exposes the latest lifecycle event of a lifecycle owner as Compose state.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.AuthTypeState
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.EventHandler
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.SettingsItem
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.UserAuthenticationUIState
import co.belvirex.app.account.modules.userauthentication.login.LoginScreen
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpScreen
import co.belvirex.app.account.modules.userauthentication.signup.SignUpUIContract
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commonuicompose.components.FullScreenLoading
import co.belvirex.commonuicompose.components.BelvirexDSLDivider
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.components.TextLineOption
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Both branches bind email and password to the same accountViewModel fields, so text typed in one
 * form is still there after swapping to the other.
 */
@Composable
fun UserAuthentication(
    state: UserAuthenticationUIState,
    accountViewModel: AccountViewModel,
    loginViewModel: LoginViewModel,
    signUpViewModel: SignUpViewModel
) {
    // The loading overlay is composed next to the surface and does not replace it, so the form
    // stays composed and keeps its input while loading is shown.
    ScreenOverlays(isLoading = state.isLoading)
    // The account view model also handles the user authentication events
    val userAuthEventHandler = accountViewModel as EventHandler
    HideKeyboardEventHandler(
        hideKeyboard = state.hideKeyboard,
        eventHandler = userAuthEventHandler
    )
    BelvirexSurface {
        // SpaceBetween keeps the scrolling form at the top and the settings block at the bottom
        // when the content is shorter than the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this inner column scrolls; Settings sits outside it, so it does not scroll with
            // the form.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppLogo(url = state.appLogoUrl)
                // For a null or any other authTypeState, no form is drawn, but the logo is still
                // composed; ForgotPassword and SwapAuthTypeLink then hide themselves because their
                // flags become false.
                when (state.authTypeState) {
                    AuthTypeState.SignUp -> {
                        // Setup view model for sign up screen use
                        SignUp(
                            state = state,
                            email = accountViewModel.email,
                            emailChanged = { accountViewModel.email = it },
                            password = accountViewModel.password,
                            passwordChanged = { accountViewModel.password = it },
                            signUpViewModel = signUpViewModel,
                            eventHandler = userAuthEventHandler,
                            modifier = Modifier.padding(top = BelvirexTheme.spacing.grid.large)
                        )
                    }

                    // Arguments are passed by position here, unlike in SignUp, so their order has
                    // to follow LoginScreen's parameter list.
                    AuthTypeState.Login -> {
                        LoginScreen(
                            state,
                            loginViewModel,
                            userAuthEventHandler,
                            accountViewModel.email,
                            { accountViewModel.email = it },
                            accountViewModel.password,
                            { accountViewModel.password = it },
                            Modifier.padding(top = BelvirexTheme.spacing.grid.large)
                        )
                    }

                    else -> Unit
                }

                // orFalse turns a null authTypeState into false, which hides the link.
                ForgotPassword(
                    isForgotPasswordVisible = state.authTypeState?.isForgotPasswordVisible.orFalse(),
                    onForgotPasswordClick = { accountViewModel(UserAuthenticationContract.Event.ForgotPassword) }
                )
                SwapAuthTypeLink(
                    isSwapVisible = state.isAuthTypeSwapVisible,
                    authTypeState = state.authTypeState,
                    onSwapClick = { accountViewModel.onSwapClicked() }
                )
            }
            Settings(settingsItems = state.settings)
        }
    }
}

/**
 * Bridges the account state into the sign-up form, combining the shared email and password with
 * the first and last name held by the sign-up view model.
 */
@Composable
private fun SignUp(
    state: UserAuthenticationUIState,
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    signUpViewModel: SignUpViewModel,
    eventHandler: EventHandler,
    modifier: Modifier = Modifier
) {
    // This event is sent directly in the composable body rather than in an effect, so it is sent
    // again on every recomposition of SignUp, for example after each email edit, and each time it
    // carries the current email text.
    signUpViewModel(
        SignUpUIContract.Event.LaunchContextReceived(
            state.accountCreateSourceProduct,
            state.accountCreateSource,
            email.text,
        )
    )
    // Reading .value subscribes this composable to the flow. The flow is collected only while the
    // lifecycle is at least STARTED, so updates pause in the background.
    val signUpUIState = signUpViewModel.uiState.collectAsStateWithLifecycle().value
    SignUpScreen(
        signUpUIState,
        email,
        emailChanged,
        password,
        passwordChanged,
        signUpViewModel.firstName,
        { signUpViewModel.firstName = it },
        signUpViewModel.lastName,
        { signUpViewModel.lastName = it },
        signUpViewModel as SignUpUIContract.EventHandler,
        eventHandler,
        modifier
    )
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun AppLogo(url: String?) {
    // With a null url nothing is composed, so no space is reserved for the logo.
    if (url != null) {
        GlideImage(
            modifier = Modifier
                .padding(top = BelvirexTheme.spacing.margin)
                .width(130.dp)
                .height(30.dp),
            model = url,
            contentDescription = stringResource(id = R.string.app_logo)
        )
    }
}

@Composable
private fun Settings(
    settingsItems: ImmutableList<SettingsItem>,
    modifier: Modifier = Modifier
) {
    // An empty list leaves out the whole block, including both dividers.
    if (settingsItems.isNotEmpty()) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BelvirexDSLDivider(
                thickness = BelvirexTheme.spacing.gutter
            )
            // The context is read here during composition because the onClick lambda below is not
            // composable and cannot read LocalContext itself.
            val context = LocalContext.current
            // Each item adds one row that shows its string resource title and opens that item's
            // destination when tapped.
            settingsItems.forEach { settingsItem ->
                TextLineOption(
                    title = stringResource(id = settingsItem.titleRes),
                    titleColor = BelvirexTheme.colorPalette.textColors.primaryColor,
                    iconRes = R.drawable.ic_chevron_right,
                    dividerColor = BelvirexTheme.colorPalette.coreColors.dividingLines,
                    onClick = {
                        GenericNavigator.navigateToDestination(context, settingsItem.destination)
                    },
                    showDivider = true,
                )
            }
            BelvirexDSLDivider(
                thickness = BelvirexTheme.spacing.gutter
            )
        }
    }
}

@Composable
private fun ForgotPassword(
    isForgotPasswordVisible: Boolean,
    onForgotPasswordClick: () -> Unit
) {
    if (isForgotPasswordVisible) {
        TextButton(
            onClick = onForgotPasswordClick
        ) {
            Text(
                stringResource(R.string.userauth_forgot_password),
                style = BelvirexTheme.typography.supportingText.copy(
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    textDecoration = TextDecoration.None
                )
            )
        }
    }
}

@Composable
private fun SwapAuthTypeLink(
    isSwapVisible: Boolean,
    authTypeState: AuthTypeState?,
    onSwapClick: () -> Unit
) {
    // Both checks are needed: the visibility flag alone is not enough, because the swap texts are
    // read from authTypeState.
    if (isSwapVisible && authTypeState != null) {
        TextButton(
            onClick = onSwapClick
        ) {
            // The hint and action strings come from the current authTypeState, so the link text
            // changes with the form being shown.
            Text(
                text = stringResource(id = authTypeState.swapHintText),
                style = BelvirexTheme.typography.supportingText.copy(
                    color = BelvirexTheme.colorPalette.textColors.secondaryColor,
                )
            )
            Spacer(modifier = Modifier.width(BelvirexTheme.spacing.gutter))
            Text(
                stringResource(id = authTypeState.swapActionText),
                style = BelvirexTheme.typography.supportingText.copy(
                    color = BelvirexTheme.colorPalette.textColors.primaryColor,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}

@Composable
private fun ScreenOverlays(isLoading: Boolean) {
    if (isLoading) {
        FullScreenLoading()
    }
}

@Composable
fun HideKeyboardEventHandler(
    hideKeyboard: Boolean,
    eventHandler: EventHandler
) {
    // LaunchedEffect keyed on Unit runs once while the flag stays true. If the flag goes false and
    // later true again, this branch leaves and re-enters composition, so the effect is launched
    // again.
    if (hideKeyboard) {
        val keyboardController = LocalSoftwareKeyboardController.current
        LaunchedEffect(Unit) {
            // The controller can be null when no software keyboard controller is available; in
            // that case only the event below is sent.
            keyboardController?.hide()
            // Sending KeyboardHidden tells the handler the request was handled, so it can clear
            // the flag in state.
            eventHandler(UserAuthenticationContract.Event.KeyboardHidden)
        }
    }
}

@Preview(
    showBackground = true,
    name = "Authentication Content Message",
    showSystemUi = true
)
/**
 * Previews the link and settings pieces with fixed data, so no view model is needed.
 */
@Composable
private fun UserAuthenticationContentPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ForgotPassword(
            isForgotPasswordVisible = true,
            onForgotPasswordClick = {}
        )
        SwapAuthTypeLink(
            isSwapVisible = true,
            authTypeState = AuthTypeState.SignUp,
            onSwapClick = {}
        )
        Settings(
            settingsItems = listOf(
                SettingsItem(
                    titleRes = co.belvirex.app.account.R.string.username_registration_account_onboarding_option_link_data_opt_out,
                    destination = Destination(
                        type = Destination.Type.INTERNAL,
                        identifier = "data-opt-out"
                    )
                )
            ).toImmutableList()
        )
    }
}

@Composable
@Deprecated("Replace with LifecycleResumeEffect when lifecycle-runtime-compose 2.7.0 is stable")
fun rememberLifecycleEvent(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Lifecycle.Event {
    var state by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // When the owner changes, the old observer is removed in onDispose and a new one is added to
    // the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            state = event
        }
        // When an observer is added, the lifecycle replays the events that bring it up to the
        // current state. For an owner that is already resumed, this sends ON_CREATE, ON_START and
        // ON_RESUME in order, so the state ends at ON_RESUME.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    return state
}
