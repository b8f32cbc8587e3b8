package co.belvirex.utilities

/**
 * Logging contract used across the app. Implemented by `co.belvirex.commondomain.utils.LogHelper`.
 *
 * The throwable of [logError] is accepted under each of the names the callers use
 * (`throwable`, `error`, `exception`); the first non-null one is logged.
 */
interface LogHelperInterface {

    fun logError(
        tag: String,
        message: String?,
        throwable: Throwable? = null,
        error: Throwable? = null,
        exception: Throwable? = null
    )

    fun logWarning(tag: String, message: String?, throwable: Throwable? = null)

    fun logDebug(tag: String, message: String?)
}
