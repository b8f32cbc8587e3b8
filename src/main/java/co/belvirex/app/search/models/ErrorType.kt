/*
 * Two error variants, Dialog and Snackbar, each overriding the Int message.
 */
package co.belvirex.app.search.models

sealed class ErrorType(open val message: Int) {
    data class Dialog(override val message: Int) : ErrorType(message = message)
    data class Snackbar(override val message: Int) : ErrorType(message = message)
}
