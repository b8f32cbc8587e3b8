package co.belvirex.app.account.utils.helpers

import androidx.annotation.StringRes

/**
 * Checks the fields of the sign-in, sign-up and forgot-password forms before they are sent.
 * Each check answers the string resource of the first error found, or null when the fields are valid.
 */
interface ValidationHelperInterface {

    /** Sign-up: first and last name, then email and password. */
    @StringRes
    fun validateUserFields(email: String, password: String, firstName: String, lastName: String): Int?

    /** Sign-in: email and password. */
    @StringRes
    fun validateUserFields(email: String, password: String): Int?

    /** Forgot password: the email only. */
    @StringRes
    fun validateUserFields(email: String): Int?
}
