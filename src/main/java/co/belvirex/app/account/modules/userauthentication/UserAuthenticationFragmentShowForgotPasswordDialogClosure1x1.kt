package co.belvirex.app.account.modules.userauthentication

import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData

// The forgot-password dialog's send button: asks for the reset link of the email entered
internal class UserAuthenticationFragmentShowForgotPasswordDialogClosure1x1(
    private val dialogData: ForgotPasswordDialogData
) : (String) -> Unit {
    override fun invoke(email: String) {
        dialogData.positiveAction(email)
    }
}
