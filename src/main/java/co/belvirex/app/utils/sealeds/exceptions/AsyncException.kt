package co.belvirex.app.utils.sealeds.exceptions

/**
 * Failures of asynchronous work (network calls, data sources): a fetch or a post that failed,
 * or data that came back null where a value was required.
 */
sealed class AsyncException(message: String?, cause: Throwable? = null) : Exception(message, cause) {

    class FetchFailedException(message: String? = null, cause: Throwable? = null) : AsyncException(message, cause)

    class PostFailedException(message: String? = null, cause: Throwable? = null) : AsyncException(message, cause)

    class NullDataException(message: String? = null, cause: Throwable? = null) : AsyncException(message, cause)
}
