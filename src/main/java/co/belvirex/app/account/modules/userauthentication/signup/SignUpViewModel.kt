/*
 * Backs the sign-up screen. On creation it loads a legal disclaimer into uiState. A
 * LaunchContextReceived event stores product and source and may prefill the email field. A
 * SignUpClicked event validates the submitted fields before creating and authenticating the
 * account. Validation failures and anything the creation use case throws reach the caller as
 * exceptions rather than as state, so the suspending invoke must be called from code that handles
 * them.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.account.R
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.pokos.UserException
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignUpViewModel @Inject constructor(
    private val createAccountAndAuthenticateUseCase: CreateAccountAndAuthenticateUseCase,
    private val validationHelper: ValidationHelperInterface,
    private val preferencesHelper: PreferencesHelperInterface,
    private val accountLegalDisclaimerUseCase: AccountLegalDisclaimerUseCase
) : ViewModel(), SignUpUIContract.EventHandler {

    /**
     * Set only by setLaunchContext and read when the account is created. Both stay null until a
     * LaunchContextReceived event arrives, and a later event overwrites them, nulls included.
     */
    private var product: ProductAnalyticsModel? = null
    private var source: AccountCreateSource? = null

    private val _state = MutableStateFlow(SignUpUIContract.SignUpUIState())
    val uiState: StateFlow<SignUpUIContract.SignUpUIState> = _state.asStateFlow()

    /**
     * Loads the disclaimer in viewModelScope, so the load is cancelled with the view model. Until
     * it finishes, legalDisclaimer in uiState stays null.
     */
    init {
        viewModelScope.launch {
            val disclaimer = accountLegalDisclaimerUseCase(R.string.account_sign_up_legal_disclaimer)
            _state.update { it.copy(legalDisclaimer = disclaimer) }
        }
    }

    /**
     * Suspends until sign-up completes, so the caller learns of success by normal return and of
     * failure by exception.
     */
    override suspend operator fun invoke(event: SignUpUIContract.SuspendingEvent) {
        when (event) {
            is SignUpUIContract.SuspendingEvent.SignUpClicked -> onSignupClicked(
                firstName = event.firstName,
                lastName = event.lastName,
                email = event.email,
                password = event.password
            )
        }
    }

    override operator fun invoke(event: SignUpUIContract.Event) {
        when (event) {
            is SignUpUIContract.Event.LaunchContextReceived -> setLaunchContext(
                event.product,
                event.source,
                event.email
            )
        }
    }



    /**
     * These are Compose state, so edits recompose readers. The sign-up event carries its own
     * strings, and onSignupClicked does not read these fields.
     */
    var firstName: TextFieldValue by mutableStateOf(TextFieldValue(""))
    var lastName: TextFieldValue by mutableStateOf(TextFieldValue(""))
    var email: TextFieldValue by mutableStateOf(TextFieldValue(""))


    private fun setLaunchContext(product: ProductAnalyticsModel?, source: AccountCreateSource?, email: String? = null) {
        this.product = product
        this.source = source
        // A null email keeps whatever is already in the field, while a non-null one replaces its
        // text.
        if (email != null) { this.email = TextFieldValue(email)}
    }

    @Throws
    private suspend fun onSignupClicked(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ) {
        // Validation runs first so an invalid form never reaches account creation. A non-null
        // string resource id is thrown inside UserException for the caller to handle.
        val message = errorMessageForInvalidFields(email, password, firstName, lastName)
        if (message != null) {
            throw UserException(messageRes = message)
        }
        // Passes the product and source held at this moment, which are null if no launch context
        // was received.
        createUser(firstName, lastName, email, password, source, product)
    }

    @Throws
    private suspend fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource?,
        sourceProduct: ProductAnalyticsModel?
    ) {
        createAccountAndAuthenticateUseCase(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            source = source,
            sourceProduct = sourceProduct
        )
    }

    /**
     * Returns the validation helper's string resource id. Null means all fields passed, and
     * onSignupClicked relies on that.
     */
    @StringRes
    private fun errorMessageForInvalidFields(
        email: String,
        password: String,
        firstName: String,
        lastName: String
    ): Int? {
        return validationHelper.validateUserFields(
            email = email,
            password = password,
            firstName = firstName,
            lastName = lastName
        )
    }
}
