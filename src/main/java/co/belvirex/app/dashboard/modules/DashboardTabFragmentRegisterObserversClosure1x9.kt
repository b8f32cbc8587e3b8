/*
 * Wraps a function object that forwards each ScrollEvent it receives to the fragment's
 * scrollEventObserver.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.commondomain.customblock.ScrollEvent

internal class DashboardTabFragmentRegisterObserversClosure1x9(private val receiver: DashboardTabFragment) :
    (ScrollEvent) -> Unit {
    override fun invoke(scrollEvent: ScrollEvent) {
        receiver.scrollEventObserver(scrollEvent)
    }
}
