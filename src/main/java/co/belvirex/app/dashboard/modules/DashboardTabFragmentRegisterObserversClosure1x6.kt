/*
 * Observer that forwards each collection raw id string to the fragment's showCollectionObserver.
 */
package co.belvirex.app.dashboard.modules

internal class DashboardTabFragmentRegisterObserversClosure1x6(private val receiver: DashboardTabFragment) :
    (String) -> Unit {
    override fun invoke(collectionRawId: String) {
        receiver.showCollectionObserver(collectionRawId)
    }
}
