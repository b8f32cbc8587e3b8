/*
 * Accepts only the custom view item subtype of CartViewItem, so the type system limits what
 * reaches the fragment's trailing item handler.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

// Observer of CartViewModel.showCartCustomTrailingProductItemLiveData: hands each value to CartFragment.showCartCustomTrailingProductItemObserver
internal class CartFragmentRegisterObserversClosure1x46(private val fragment: CartFragment) : (CartViewItem.CustomViewItem) -> Unit {
    override fun invoke(customViewItem: CartViewItem.CustomViewItem) {
        fragment.showCartCustomTrailingProductItemObserver(customViewItem)
    }
}
