/*
 * Holds one process-wide blocks page graph. get() builds it from the application's theme and
 * repository components, injects the shared entryPoint, and returns the feature made by its
 * factory. blocksInternalGraph() hands that graph out later.
 */
package co.belvirex.app.blockspage.view.di

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl
import co.belvirex.app.blockspage.di.BlocksPageFeatureInterface
import co.belvirex.utilities.annotations.DoNotRename

@DoNotRename
object BlocksPageProvider : BlocksPageFeatureInterface.Provider {

    private lateinit var internalGraphComponent: BlocksPageInternalGraphComponent
    override val entryPoint = BlocksPageFeatureImpl.EntryPoint()

    /**
     * Each call builds a fresh graph and overwrites the field, so later graph lookups see only the
     * latest one.
     */
    override fun get(dependencies: BlocksPageFeatureInterface.Dependencies): BlocksPageFeatureInterface {
        internalGraphComponent =
            DaggerBlocksPageInternalGraphComponent.builder()
                .themesComponent(BelvirexBaseApplication.instance.themesComponent)
                .repositoryComponent(BelvirexBaseApplication.instance.repositoryComponent)
                .build()
        internalGraphComponent.inject(entryPoint)

        return entryPoint.factory.create(dependencies)
    }

    fun blocksInternalGraph(): BlocksPageInternalGraphComponent {
        // Make sure the blocks page feature is initialized first
        BelvirexBaseApplication.instance.blocksPageFeature

        // Throws UninitializedPropertyAccessException if get() has never run.
        return internalGraphComponent
    }
}
