package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import retrofit2.Call

/**
 * A Retrofit call seen as a CancellableRequest: cancelling it cancels the HTTP request.
 */
class CancellableCallAdapter<T>(private val call: Call<T>) : CancellableRequest {

    override fun cancel() {
        if (!call.isCanceled) call.cancel()
    }
}
