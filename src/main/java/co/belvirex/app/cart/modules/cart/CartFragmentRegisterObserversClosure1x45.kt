/*
 * Hands each custom cart block to the fragment as received; the block is not inspected or copied
 * in this class.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commonui.pokos.CartCustomBlock

// Observer of CartViewModel.showCartCustomHeaderLiveData: hands each value to CartFragment.showCartCustomHeaderObserver
internal class CartFragmentRegisterObserversClosure1x45(private val fragment: CartFragment) : (CartCustomBlock) -> Unit {
    override fun invoke(cartCustomBlock: CartCustomBlock) {
        fragment.showCartCustomHeaderObserver(cartCustomBlock)
    }
}
