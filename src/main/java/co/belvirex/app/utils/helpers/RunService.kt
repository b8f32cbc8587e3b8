package co.belvirex.app.utils.helpers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs the call asynchronously; [success] gets the body of a successful answer, [error] the failure
 * (an [HttpException] for an unsuccessful status, or a response without body).
 */
fun <T> runService(serviceCall: Call<T>, success: (T) -> Unit, error: ((Throwable) -> Unit)?) {
    serviceCall.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A successful answer without body (e.g. 204) is reported to error as an
            // HttpException.
            if (response.isSuccessful && body != null) {
                success(body)
            } else {
                // With error null, failures are dropped without notice.
                error?.invoke(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // A cancelled call reports nothing to error.
            if (!call.isCanceled) error?.invoke(t)
        }
    })
}

/** [runService] of this call. */
@JvmName("runCallService")
fun <T> Call<T>.runService(success: (T) -> Unit, failure: (Throwable) -> Unit) =
    runService(this, success, failure)
