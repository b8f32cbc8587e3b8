package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.modules.base.BaseFragment

/** The orders feature (the signed-in customer's orders), loaded by the application by class name. */
interface OrderFeatureInterface {

    fun getMyOrdersFragment(): BaseFragment

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        fun get(dependencies: Dependencies): OrderFeatureInterface
    }

    /** What the application hands to the feature (the orders feature needs nothing of it). */
    interface Dependencies
}
