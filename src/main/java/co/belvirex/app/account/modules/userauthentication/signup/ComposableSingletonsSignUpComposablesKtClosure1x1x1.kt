/*
 * Writes each edited text-field value back into the given state holder, so the field recomposes
 * showing the new text.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Keeps the preview's first name field as typed
internal class ComposableSingletonsSignUpComposablesKtClosure1x1x1(
    private val state: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        state.value = value
    }
}
