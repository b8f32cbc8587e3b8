package co.belvirex.app.cart.utils.viewHolders

/** Actions of the order-protection row of the cart. */
interface ProtectionViewHolderListener {

    fun onLearnMoreClick()

    fun toggleOrderProtection(isActive: Boolean)
}
