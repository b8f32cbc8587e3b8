package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.customblock.ScrollEvent

// Observer of CartViewModel.scrollLiveEvent: hands each value to CartFragment.scrollEventObserver
internal class CartFragmentRegisterObserversClosure1x50(private val fragment: CartFragment) : (ScrollEvent) -> Unit {
    override fun invoke(scrollEvent: ScrollEvent) {
        // Each scroll event is forwarded as emitted, and none are merged or dropped here.
        fragment.scrollEventObserver(scrollEvent)
    }
}
