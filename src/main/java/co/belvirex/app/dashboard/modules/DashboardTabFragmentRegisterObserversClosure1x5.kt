/*
 * A no-argument callback that calls the fragment's showGatedLoginDialogObserver each time it is
 * invoked.
 */
package co.belvirex.app.dashboard.modules

internal class DashboardTabFragmentRegisterObserversClosure1x5(private val receiver: DashboardTabFragment) :
    () -> Unit {
    override fun invoke() {
        receiver.showGatedLoginDialogObserver()
    }
}
