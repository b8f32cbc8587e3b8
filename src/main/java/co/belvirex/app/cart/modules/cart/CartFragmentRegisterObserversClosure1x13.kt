/*
 * Passes the pair of a flag and a string list to the fragment as one argument, leaving both parts
 * unread here.
 */
package co.belvirex.app.cart.modules.cart

// Observer of CartViewModel.showQueueDialogInfoLiveData: hands each value to CartFragment.showQueueDialogInfoObserver
internal class CartFragmentRegisterObserversClosure1x13(private val fragment: CartFragment) : (Pair<Boolean, List<String>>) -> Unit {
    override fun invoke(showQueueDialogInfo: Pair<Boolean, List<String>>) {
        fragment.showQueueDialogInfoObserver(showQueueDialogInfo)
    }
}
