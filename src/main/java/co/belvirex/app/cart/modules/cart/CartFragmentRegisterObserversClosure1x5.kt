package co.belvirex.app.cart.modules.cart

import java.math.BigDecimal

// Observer of CartViewModel.compareAtPriceLiveData: hands each value to CartFragment.cartCompareAtPriceObserver
internal class CartFragmentRegisterObserversClosure1x5(private val fragment: CartFragment) : (BigDecimal) -> Unit {
    override fun invoke(compareAtPrice: BigDecimal) {
        // The BigDecimal is forwarded as is, with no rounding or scaling here.
        fragment.cartCompareAtPriceObserver(compareAtPrice)
    }
}
