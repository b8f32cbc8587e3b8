package co.belvirex.commonui.listeners

/**
 * A view holder that takes part while it is attached to the window (its adapter calls [attach] / [detach]).
 */
interface AttachedToWindowListener {
    fun attach()
    fun detach()
}
