/*
 * Exposes the orders screen as a feature: the interface hands out a new MyOrdersFragment on each
 * call.
 */
package co.belvirex.app.order

import co.belvirex.app.di.dynamicfeatures.interfaces.OrderFeatureInterface
import co.belvirex.app.modules.base.BaseFragment

class OrderFeatureImpl : OrderFeatureInterface {

    override fun getMyOrdersFragment(): BaseFragment = MyOrdersFragment()

    /**
     * Each get returns a new instance and does not use the passed dependencies.
     */
    companion object Provider : OrderFeatureInterface.Provider {
        override fun get(dependencies: OrderFeatureInterface.Dependencies): OrderFeatureInterface {
            return OrderFeatureImpl()
        }
    }
}
