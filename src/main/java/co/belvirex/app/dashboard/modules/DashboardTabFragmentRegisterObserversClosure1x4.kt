/*
 * Observer that passes each String and ToastType pair, unchanged, to the fragment's
 * showToastObserver.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.commondomain.enums.ToastType

internal class DashboardTabFragmentRegisterObserversClosure1x4(private val receiver: DashboardTabFragment) :
    (Pair<String, ToastType>) -> Unit {
    override fun invoke(toastData: Pair<String, ToastType>) {
        receiver.showToastObserver(toastData)
    }
}
