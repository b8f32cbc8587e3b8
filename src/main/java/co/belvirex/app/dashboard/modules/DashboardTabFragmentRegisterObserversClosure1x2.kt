/*
 * Observer that forwards each ProductWithIntentParams it receives, unchanged, to the
 * DashboardTabFragment's showProductObserver.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.app.models.ProductWithIntentParams

internal class DashboardTabFragmentRegisterObserversClosure1x2(private val receiver: DashboardTabFragment) :
    (ProductWithIntentParams) -> Unit {
    override fun invoke(productWithIntentParams: ProductWithIntentParams) {
        receiver.showProductObserver(productWithIntentParams)
    }
}
