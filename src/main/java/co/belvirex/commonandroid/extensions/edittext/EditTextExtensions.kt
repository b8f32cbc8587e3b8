/*
 * Provides small input helpers: one wraps a TextWatcher that reports only the text after each
 * change, and one hides the keyboard through the InputMethodManager.
 */
package co.belvirex.commonandroid.extensions.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Calls [afterTextChanged] with the new text after every change.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(editable: Editable?) {
            // A null Editable is reported as an empty string.
            afterTextChanged(editable?.toString().orEmpty())
        }
    })
}

/**
 * Hides the soft keyboard shown for this view's window.
 */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // This does nothing when the service is not available. Flags 0 sets no condition on hiding.
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}
