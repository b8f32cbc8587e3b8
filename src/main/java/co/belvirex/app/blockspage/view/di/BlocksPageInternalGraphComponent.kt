/*
 * Declares the Dagger graph for the blocks page. It installs the InternalBlocksPageFeature module,
 * draws further bindings from RepositoryComponent and ThemesComponent, and injects both the
 * feature entry point and BlocksPageFragment.
 */
package co.belvirex.app.blockspage.view.di

import co.belvirex.app.blockspage.di.BlocksPageFeatureImpl
import co.belvirex.app.blockspage.di.InternalBlocksPageFeature
import co.belvirex.app.blockspage.view.BlocksPageFragment
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ThemesComponent
import dagger.Component

@Component(
    modules = [InternalBlocksPageFeature::class],
    dependencies = [RepositoryComponent::class, ThemesComponent::class]
)
interface BlocksPageInternalGraphComponent {

    fun inject(entryPoint: BlocksPageFeatureImpl.EntryPoint)

    fun inject(fragment: BlocksPageFragment)

    /**
     * Dagger's generated build() throws IllegalStateException if either dependency setter was
     * skipped.
     */
    @Component.Builder
    interface Builder {
        fun repositoryComponent(component: RepositoryComponent): Builder

        fun themesComponent(component: ThemesComponent): Builder

        fun build(): BlocksPageInternalGraphComponent
    }
}
