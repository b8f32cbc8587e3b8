/*
 * Captures one set of sign-up field values and, when invoked as a suspending function, sends them
 * to the event handler as a SignUpClicked event; later edits do not change the captured values.
 */
package co.belvirex.app.account.modules.userauthentication.signup

internal class SignUpComposablesSignUpScreenClosure1x1x1(
    private val signUpEventHandler: SignUpUIContract.EventHandler,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val password: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        signUpEventHandler(
            event = SignUpUIContract.SuspendingEvent.SignUpClicked(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password,
            )
        )
    }
}
