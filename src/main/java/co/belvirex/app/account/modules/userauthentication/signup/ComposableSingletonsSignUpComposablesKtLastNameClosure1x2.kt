/*
 * Each invocation creates a new mutable text-field state holding an empty value, so no two callers
 * share one holder.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

// The preview's LastName field starts empty
internal object ComposableSingletonsSignUpComposablesKtLastNameClosure1x2 : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
}
