package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode

/** The store locator feature, loaded by the application by class name. */
interface StoreLocatorFeatureInterface {

    fun getStoreLocatorFragment(storeSelectionMode: StoreSelectionMode): BaseFragment

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        fun get(dependencies: Dependencies): StoreLocatorFeatureInterface
    }

    /** What the application hands to the feature (the store locator needs nothing of it). */
    interface Dependencies
}
