/*
 * Holds the dependencies the application hands to the blocks page feature. Dagger builds it
 * through BlocksPageFeatureImplFactory, supplying the dependencies at call time. EntryPoint
 * receives that factory by field injection.
 */
package co.belvirex.app.blockspage.di

import co.belvirex.utilities.annotations.DoNotRename
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject

@DoNotRename
class BlocksPageFeatureImpl @AssistedInject constructor(
    @Assisted val dependencies: BlocksPageFeatureInterface.Dependencies,
) : BlocksPageFeatureInterface {

    /**
     * Must be injected before factory is read; reading the lateinit field first throws.
     */
    class EntryPoint : BlocksPageFeatureInterface.Provider.EntryPointInterface {
        @Inject lateinit var factory: BlocksPageFeatureImplFactory
    }

    /**
     * Dependencies has no binding in the graph, so the caller must pass it to create.
     */
    @AssistedFactory
    interface BlocksPageFeatureImplFactory {
        fun create(dependencies: BlocksPageFeatureInterface.Dependencies): BlocksPageFeatureImpl
    }
}
