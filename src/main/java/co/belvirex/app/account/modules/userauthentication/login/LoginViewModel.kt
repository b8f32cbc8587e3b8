/*
 * Drives the login screen. On creation it loads a legal disclaimer text into a state flow that the
 * UI collects. onLoginClicked checks the email and password, and only when they pass does it hand
 * them, with the start source, to the authentication use case. Validation errors are not put into
 * state: they surface as a thrown UserException, so the caller of onLoginClicked has to handle it.
 */
package co.belvirex.app.account.modules.userauthentication.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.account.R
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase
import co.belvirex.app.utils.pokos.UserException
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor(
    private val validationHelper: ValidationHelperInterface,
    private val authenticateUserUseCase: AuthenticateUserUseCase,
    accountLegalDisclaimerUseCase: AccountLegalDisclaimerUseCase,
) : ViewModel() {
    /**
     * Begins with a null disclaimer, so collectors see null until the init coroutine has stored
     * the loaded text.
     */
    private val _state = MutableStateFlow(
        SignInUIContract.SignInUIState()
    )
    val uiState: StateFlow<SignInUIContract.SignInUIState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val legalDisclaimer = accountLegalDisclaimerUseCase(
                R.string.text_you_are_agreeing_to,
            )
            _state.update { state ->
                state.copy(
                    legalDisclaimer = legalDisclaimer,
                )
            }
        }
    }

    /**
     * Handles the login process. Validates user fields and attempts to authenticate the user.
     *
     * @param email The user's email.
     * @param password The user's password.
     * @param source Where the login was started from.
     * @throws UserException if validation fails.
     */
    suspend fun onLoginClicked(
        email: String,
        password: String,
        source: AccountCreateSource
    ) {
        // A non-null result is the resource id of the validation message; null means the fields
        // passed and execution goes on to authentication.
        validationHelper.validateUserFields(email, password)?.let { errorResId ->
            throw UserException(resId = errorResId)
        }

        authenticateUserUseCase.invoke(email, password, source)
    }
}
