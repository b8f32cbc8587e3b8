/*
 * Forwards each product with its intent parameters to the fragment in one call, passing the object
 * on without reading it.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.models.ProductWithIntentParams

// Observer of CartViewModel.showCustomBlockProductLiveEvent: hands each value to CartFragment.showProductObserver
internal class CartFragmentRegisterObserversClosure1x48(private val fragment: CartFragment) : (ProductWithIntentParams) -> Unit {
    override fun invoke(productWithIntentParams: ProductWithIntentParams) {
        fragment.showProductObserver(productWithIntentParams)
    }
}
