package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.enums.ToastType

// Observer of CartViewModel.showToastLiveEvent: hands each value to CartFragment.showToastObserver
internal class CartFragmentRegisterObserversClosure1x49(private val fragment: CartFragment) : (Pair<String, ToastType>) -> Unit {
    override fun invoke(toastData: Pair<String, ToastType>) {
        // The pair is forwarded whole, so splitting text from toast type is the fragment's job.
        fragment.showToastObserver(toastData)
    }
}
