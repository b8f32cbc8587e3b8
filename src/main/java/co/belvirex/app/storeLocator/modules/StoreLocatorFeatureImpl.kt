/*
 * Exposes the store locator through the feature interface. The companion Provider builds an
 * implementation, and getStoreLocatorFragment returns a fresh fragment for the requested selection
 * mode.
 */
package co.belvirex.app.storeLocator.modules

import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.enums.storelocator.StoreSelectionMode
import co.belvirex.utilities.annotations.DoNotRename
import javax.inject.Singleton

@Singleton
@DoNotRename
class StoreLocatorFeatureImpl : StoreLocatorFeatureInterface {

    /**
     * Each call creates a new fragment carrying the mode in its arguments.
     */
    override fun getStoreLocatorFragment(storeSelectionMode: StoreSelectionMode): BaseFragment {
        return StoreLocatorFragment.newInstance(storeSelectionMode)
    }

    companion object Provider : StoreLocatorFeatureInterface.Provider {
        override fun get(dependencies: StoreLocatorFeatureInterface.Dependencies): StoreLocatorFeatureInterface {
            return StoreLocatorFeatureImpl()
        }
    }
}
