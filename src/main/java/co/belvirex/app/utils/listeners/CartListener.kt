package co.belvirex.app.utils.listeners

/**
 * The cart screen as its host sees it: the host closes the cart through [onCloseCart].
 */
interface CartListener {
    fun onCloseCart()
}
