package co.belvirex.commonui.adapters.adapterpatterns

/**
 * A request in flight that can be cancelled (its callbacks are then not called).
 */
interface CancellableRequest {
    fun cancel()
}
