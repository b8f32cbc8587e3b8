/*
 * Backs the login and sign-up screen by keeping one immutable UI state in a StateFlow and updating
 * it copy by copy. The UI sends events through invoke, and auth work is passed in as suspend
 * blocks. processAuthPageAction runs each block inside the authentication scope, turning the
 * loading flag on and off and showing an error dialog on failure. A forever-observer on the
 * repository's loading state clears the email and password fields once the user is logged in,
 * after pending auth jobs finish. onCleared detaches that observer.
 */
package co.belvirex.app.account.modules

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.AuthTypeState
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.DialogData
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.DialogType
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.Event
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.ForgotPassword
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.SettingsItem
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Either integration may be null: without multipass the forgot-password flow falls back to an
 * in-app dialog, and without the new-customer integration newCustomerAccountUrl returns null.
 */
class AccountViewModel @Inject constructor(
    private val validationHelper: ValidationHelperInterface,
    private val userRepository: UserRepositoryInterface,
    private val belvirexConfiguration: BelvirexConfigurationInterface,
    private val resourceRepository: ResourceRepositoryInterface,
    @Named("Authentication") private val authScope: CoroutineScope,
    @Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val newCustomerAccountIntegration: NewCustomerAccountIntegration?,
    private val metafieldRepository: MetafieldRepositoryInterface
) : ViewModel(), UserAuthenticationContract.EventHandler {

    val authenticationUrlLiveData: SingleLiveEvent<String> = userRepository.authenticationUrlReceivedLiveEvent

    val userLoadingStateLiveData: LiveData<UserLoadingState> = userRepository.userLoadingStateLiveData

    /**
     * Assigned in init rather than here because it starts from initialState, which is declared
     * further down; Kotlin runs property initializers and init blocks top to bottom.
     */
    private val _userAuthUIState: MutableStateFlow<UserAuthenticationContract.UserAuthenticationUIState>

    val userAuthUIState: StateFlow<UserAuthenticationContract.UserAuthenticationUIState>

    fun newCustomerAccountUrl(): String? = newCustomerAccountIntegration?.loginURL


    /**
     * Also serves as the reset point in onUserAuthenticationCreated, so config-derived fields
     * (logo, swap visibility) are read once at construction.
     */
    private val initialState =
        UserAuthenticationContract.UserAuthenticationUIState(
            appLogoUrl = belvirexConfiguration.app?.mainLogo,
            isAuthTypeSwapVisible = belvirexConfiguration.isAccountCreationEnabled
        )

    /**
     * Runs on every loading-state emission, not just a transition to logged in, so each emission
     * while logged in schedules another field clear.
     */
    private val onAuthenticationObserver = Observer<UserLoadingState> {
        if (userRepository.isUserLoggedIn) {
            onAuthentication()
        }
    }

    var email by mutableStateOf(TextFieldValue(""))
    var password by mutableStateOf(TextFieldValue(""))

    init {
        _userAuthUIState = MutableStateFlow(initialState)
        userAuthUIState = _userAuthUIState

        // observeForever is not tied to any lifecycle; the matching removeObserver in onCleared is
        // what keeps the repository from holding this view model after it is cleared.
        userRepository.userLoadingStateLiveData.observeForever(onAuthenticationObserver)
    }

    override fun invoke(event: Event) {
        when (event) {
            Event.ErrorDialogDismissed -> {
                _userAuthUIState.update { it.copy(dialogData = null) }
            }
            Event.KeyboardHidden -> {
                // Resets the one-shot hideKeyboard request that processAuthPageAction raises, so
                // the UI does not hide the keyboard again on later recompositions.
                _userAuthUIState.update { it.copy(hideKeyboard = false) }
            }
            is Event.ShowLoading -> {
                _userAuthUIState.update { it.copy(isLoading = event.isLoading) }
            }
            is Event.ProcessAuthAction -> processAuthPageAction(event.block)
            Event.ForgotPassword -> _userAuthUIState.update { it.copy(forgotPassword = onForgotPasswordClicked()) }
            Event.ForgotPasswordDismissed -> _userAuthUIState.update { it.copy(forgotPassword = null) }
        }
    }

    /**
     * The loading and hideKeyboard flags are set synchronously before launching, so the UI reacts
     * even before the block starts.
     */
    private fun processAuthPageAction(block:  suspend () -> Unit) {
         // show loading indicator
        _userAuthUIState.update { it.copy(isLoading = true, hideKeyboard = true) }

        viewModelScope.launch {
            try {
                // Using authScope's context makes the block a child of that scope's job, which is
                // what lets onAuthentication wait for it with join.
                withContext(authScope.coroutineContext) {
                    block()
                }
                // dismiss loading indicator
                _userAuthUIState.update { it.copy(isLoading = false) }
            } catch (e: Exception) {
                // dismiss loading indicator
                _userAuthUIState.update {
                    it.copy(isLoading = false,
                        dialogData = DialogData(getErrorMessage(e), DialogType.ERROR)
                    )
                }
            }
        }
    }

    /**
     * Resolution order: the exception's own message, then its messageRes, then the generic text.
     * For example, UserException(messageRes = X) with no message shows getString(X); any other
     * exception type shows the generic message.
     */
    private fun getErrorMessage(exception: Exception) = when (exception) {
        is UserException -> exception.message ?: resourceRepository.getString(exception.messageRes ?: R.string.generic_error_message)
        else -> resourceRepository.getString(R.string.generic_error_message)
    }


    /**
     * Rebuilds state from initialState instead of the current value, so any open dialog, loading
     * flag or forgot-password view from a previous visit is discarded.
     */
    fun onUserAuthenticationCreated(isSignUp: Boolean, source: AccountCreateSource?, sourceProduct: ProductAnalyticsModel?) {
        _userAuthUIState.update { state ->
            initialState.copy(
                accountCreateSource = source,
                accountCreateSourceProduct = sourceProduct,
                authTypeState = getAuthTypeState(isSignUp),
                settings = getSettings()
            )
        }
    }

    private fun getAuthTypeState(isSignup: Boolean): AuthTypeState {
        return if (isSignup) {
            AuthTypeState.SignUp
        } else {
            AuthTypeState.Login
        }
    }

    /**
     * Yields either an empty list or a single data opt-out entry, depending only on whether the
     * opt-out metafield exists.
     */
    private fun getSettings(): ImmutableList<SettingsItem> {
        val settings = mutableListOf<SettingsItem>()

        if (metafieldRepository.getDataOptOutMetafield() != null) {
            val dataOptOutItem = SettingsItem(
                co.belvirex.app.utils.R.string.data_opt_out_details,
                Destination(
                    type = Destination.Type.INTERNAL,
                    data = "data-opt-out"
                )
            )
            settings.add(dataOptOutItem)
        }
        return settings.toPersistentList()
    }

    /**
     * Any state other than SignUp switches to SignUp, and SignUp switches to Login.
     */
    fun onSwapClicked() {
        _userAuthUIState.update {
            val isSignup = it.authTypeState !is AuthTypeState.SignUp


            it.copy(authTypeState = getAuthTypeState(isSignup))
        }
    }

    /**
     * A multipass reset URL takes precedence and opens a web view; otherwise the in-app dialog is
     * used, and its positive button triggers onSendResetPasswordLinkClicked with the typed email.
     */
    private fun onForgotPasswordClicked(): ForgotPassword = when {
        multipassIntegration?.forgotPasswordUrl != null -> ForgotPassword.WebView(multipassIntegration.forgotPasswordUrl)
        else -> ForgotPassword.Dialog(
            ForgotPasswordDialogData(
                message = getForgotPasswordMessage(),
                backgroundUrl = belvirexConfiguration.themeOptions?.forgotPasswordBackground,
                placeholderText = resourceRepository.getString(R.string.forgot_password_email_hint),
                positiveMessage =  resourceRepository.getString(R.string.send_reset_password_link),
                placeholderDrawable = R.drawable.ic_lock_circle_open,
                positiveAction = ::onSendResetPasswordLinkClicked,
                hasCenteredText = true
            )
        )
    }

    /**
     * validateUserFields returns an error string resource or null; a non-null result is thrown and
     * shown by processAuthPageAction's catch, so resetUserPassword is skipped.
     */
    private fun onSendResetPasswordLinkClicked(email: String) = processAuthPageAction {
        validationHelper.validateUserFields(email)?.let {
            throw UserException(messageRes = it)
        }
        userRepository.resetUserPassword(email)
        // The success dialog is set inside the block, before processAuthPageAction clears the
        // loading flag.
        _userAuthUIState.update {
            it.copy(
                dialogData = DialogData(resourceRepository.getString(R.string.forgot_password_email_sent), DialogType.SUCCESS)
            )
        }
    }

    private fun onAuthentication() {
        // Launched in viewModelScope, so a clear still waiting on auth jobs is dropped if the view
        // model is cleared first.
        viewModelScope.launch {
            // wait for the jobs running in the authentication scope before clearing
            authScope.coroutineContext.job.children.forEach { it.join() }
            clearAuthFields()
        }
    }

    /**
     * A blank configured message counts as missing, so the default label is used instead.
     */
    private fun getForgotPasswordMessage(): String =
        belvirexConfiguration.themeOptions?.forgotPasswordMessage?.ifBlank { null }
            ?: resourceRepository.getString(R.string.forgot_password_label)

    private fun clearAuthFields() {
        email = TextFieldValue("")
        password = TextFieldValue("")
    }

    /**
     * super.onCleared runs first, then the forever-observer registered in init is removed.
     */
    override fun onCleared() {
        super.onCleared()
        userRepository.userLoadingStateLiveData.removeObserver(onAuthenticationObserver)
    }
}
