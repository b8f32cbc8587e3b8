package co.belvirex.app.di.dynamicfeatures.interfaces

import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

/** The account feature (sign in / sign up, my account), loaded by the application by class name. */
interface AccountFeatureInterface {

    val viewModelFactory: ViewModelProvider.Factory

    fun getAccountFragment(): BaseFragment

    fun getOnAuthenticationUseCase(): OnAuthenticationUseCaseInterface

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        fun getEntryPoint(): EntryPointInterface

        fun get(dependencies: Dependencies): AccountFeatureInterface

        interface EntryPointInterface
    }

    /** What the application hands to the feature. */
    interface Dependencies {
        val belvirexBaseApplication: BelvirexBaseApplication

        fun integrationComponent(): IntegrationComponent

        fun repositoryComponent(): RepositoryComponent

        fun versionsComponent(): VersionsComponent

        fun webBridgePageCache(): WebBridgePageCacheInterface
    }
}
