package co.belvirex.app.utils.helpers

import co.belvirex.commondomain.utils.LogHelper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Bridges callback-style and suspending code. */
object SuspendAsyncHelper {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Runs [coroutine] and hands its result to [success] or its failure to [error], on the main thread. */
    fun <T> coroutineToCallback(
        coroutine: suspend () -> T,
        success: (T) -> Unit,
        error: ((Throwable) -> Unit)?
    ) {
        scope.launch {
            val result = try {
                Result.success(coroutine())
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
            result.fold(
                onSuccess = success,
                onFailure = { throwable ->
                    LogHelper.logError(LogHelper.getTAG(this@SuspendAsyncHelper), throwable.message, throwable)
                    error?.invoke(throwable)
                }
            )
        }
    }

    /**
     * Suspends until [block] reports its result through the success or the failure callback it is
     * given; a failure is thrown. Later reports are ignored.
     */
    suspend fun <T> runAsSuspendAsync(block: (success: (T) -> Unit, failure: (Throwable) -> Unit) -> Unit): T =
        suspendCancellableCoroutine { continuation ->
            block(
                { value -> if (continuation.isActive) continuation.resume(value) },
                { throwable -> if (continuation.isActive) continuation.resumeWithException(throwable) }
            )
        }
}
