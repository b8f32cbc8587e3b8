package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.utils.sealeds.CartViewItem

// Observer of CartViewModel.productsLiveData: hands each value to CartFragment.onProductsChange
internal class CartFragmentRegisterObserversClosure1x1(private val fragment: CartFragment) : (List<CartViewItem>) -> Unit {
    /**
     * Keeps a strong reference to the fragment while this observer is registered.
     */
    override fun invoke(products: List<CartViewItem>) {
        fragment.onProductsChange(products)
    }
}
