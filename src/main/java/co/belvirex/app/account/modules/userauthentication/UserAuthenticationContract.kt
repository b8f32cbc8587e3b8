/*
 * Holds the types shared between the user authentication screen and its event handling. The UI
 * sends Event values through EventHandler. UserAuthenticationUIState carries everything the screen
 * draws. The loading flag, dialog, forgot-password target, login/sign-up swap and settings list
 * each sit in a separate field.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.annotation.StringRes
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.account.R
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.multiplatform.models.appconfig.Destination
import com.belvirex.tracker.events.AccountCreateSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Contract for the User Authentication screen.
 */
interface UserAuthenticationContract {
    sealed class Event {
        object ForgotPassword : Event()

        data class ShowLoading(val isLoading: Boolean) : Event()

        /**
         * The block is a suspend lambda, so whoever handles this event must run it inside a
         * coroutine; data-class equality compares the lambda by reference, so two events with
         * separately created blocks are never equal.
         */
        data class ProcessAuthAction(
            val block: suspend () -> Unit,
        ) : Event()

        object ErrorDialogDismissed : Event()

        object ForgotPasswordDismissed : Event()

        object KeyboardHidden : Event()
    }

    /**
     * As a fun interface it can be supplied as a plain lambda, and the invoke operator lets
     * callers write handler(event).
     */
    fun interface EventHandler {
        operator fun invoke(event: Event)
    }

    /**
     * Each subtype fixes the swap hint text, the swap action text and the forgot-password
     * visibility. Login shows the forgot-password option and SignUp hides it.
     */
    sealed class AuthTypeState(
        @StringRes open val swapHintText: Int,
        @StringRes open val swapActionText: Int,
        open val isForgotPasswordVisible: Boolean,
    ) {
        object Login : AuthTypeState(
            swapHintText = R.string.log_in_account_dialog,
            swapActionText = R.string.login_page_create_account_button,
            isForgotPasswordVisible = true,
        )

        object SignUp : AuthTypeState(
            swapHintText = R.string.user_authentication_signup_page_hint_text,
            swapActionText = R.string.settings_item_view_login_button,
            isForgotPasswordVisible = false,
        )
    }

    data class DialogData(
        val message: String,
        val type: DialogType,
    )

    enum class DialogType {
        SUCCESS,
        ERROR
    }

    /**
     * Either a dialog built from ForgotPasswordDialogData or a web page opened at url.
     */
    sealed class ForgotPassword {
        data class Dialog(val data: ForgotPasswordDialogData) : ForgotPassword()
        data class WebView(val url: String) : ForgotPassword()
    }

    data class UserAuthenticationUIState(
        val isLoading: Boolean = false,
        val appLogoUrl: String? = null,

        /**
         * Whether to show the auth type swap.
         */
        val isAuthTypeSwapVisible: Boolean,

        /**
         * State related to the Auth type swap.
         */
        val authTypeState: AuthTypeState? = null,

        val accountCreateSource: AccountCreateSource? = null,

        /**
         * The source product used for account creation analytics.
         */
        val accountCreateSourceProduct: ProductAnalyticsModel? = null,

        val dialogData: DialogData? = null,

        val hideKeyboard: Boolean = false,

        val forgotPassword: ForgotPassword? = null,

        val settings: ImmutableList<SettingsItem> = emptyList<SettingsItem>().toImmutableList(),
    )

    data class SettingsItem(
        @param:StringRes val titleRes: Int,
        val destination: Destination,
    )
}
