package co.belvirex.app.account.utils.helpers

import android.util.Patterns
import co.belvirex.app.account.R

/**
 * Each overload returns only the first failing check, so the user sees one error at a time, in a
 * fixed order.
 */
object ValidationHelper : ValidationHelperInterface {

    /**
     * Validates the given user fields.
     *
     * @param email Email.
     * @param password Password.
     * @param firstName First name.
     * @param lastName Last name.
     * @return A string resource ID containing an error message or null if no error message should be shown.
     */
    override fun validateUserFields(email: String, password: String, firstName: String, lastName: String): Int? {
        // Names are checked before email and password, so a blank name is reported even when the
        // email is also invalid.
        if (firstName.isBlank()) {
            return R.string.account_sign_in_first_name_error
        }

        if (lastName.isBlank()) {
            return R.string.account_sign_in_last_name_error
        }

        return validateUserFields(email, password)
    }

    /**
     * Validates the given user fields.
     *
     * @param email Email.
     * @param password Password.
     * @return A string resource ID containing an error message or null if no error message should be shown.
     */
    override fun validateUserFields(email: String, password: String): Int? {
        // Blank and malformed emails get the same error message.
        if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return R.string.account_sign_in_email_error
        }

        // The password is only checked for being blank; no length or character rules apply here.
        if (password.isBlank()) {
            return R.string.account_sign_in_password_error
        }

        return null
    }

    /**
     * Validates the given email.
     *
     * @param email Email.
     * @return A string resource ID containing an error message or null if no error message should be shown.
     */
    override fun validateUserFields(email: String): Int? {
        if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return R.string.account_sign_in_email_error
        }

        return null
    }
}
