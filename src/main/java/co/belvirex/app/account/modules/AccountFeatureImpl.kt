/*
 * Serves as the account feature's entry object: the companion Provider builds the feature's
 * private Dagger graph from the host's dependencies, stores it in the file-level
 * internalGraphComponent, injects the shared EntryPoint, and uses the injected assisted factory to
 * create the AccountFeatureImpl it returns. Later calls such as getOnAuthenticationUseCase read
 * that stored graph, so Provider.get must run before them.
 */
package co.belvirex.app.account.modules

import androidx.lifecycle.ViewModelProvider

import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.utilities.annotations.DoNotRename

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import javax.inject.Inject

// Built in AccountFeatureImpl.Provider.get before the feature is handed out.
internal lateinit var internalGraphComponent: AccountInternalGraphComponent

@DoNotRename
class AccountFeatureImpl @AssistedInject constructor(
    @Assisted dependencies: AccountFeatureInterface.Dependencies,
    override val viewModelFactory: ViewModelProvider.Factory
): AccountFeatureInterface {

    companion object Provider : AccountFeatureInterface.Provider {
        /**
         * A single EntryPoint lives with the companion object, and every get call re-injects it
         * from a newly built graph.
         */
        private val entryPoint = EntryPoint()

        override fun getEntryPoint(): EntryPoint = entryPoint

        override fun get(dependencies: AccountFeatureInterface.Dependencies): AccountFeatureInterface {
            // Each call overwrites the graph held in internalGraphComponent, so every later reader
            // of that property sees the most recently built one.
            internalGraphComponent = DaggerAccountInternalGraphComponent.builder()
                .belvirexBaseApplication(dependencies.belvirexBaseApplication)
                .integrationComponent(dependencies.integrationComponent())
                .repositoryComponent(dependencies.repositoryComponent())
                .versionsComponent(dependencies.versionsComponent())
                .webBridgePageCache(dependencies.webBridgePageCache())
                .build()

            internalGraphComponent.inject(entryPoint)

            // The factory supplies viewModelFactory from the graph; only dependencies is passed in
            // by hand, as the @Assisted parameter.
            return entryPoint.accountFeatureImplFactory.create(dependencies)
        }
    }

    override fun getAccountFragment(): BaseFragment {
        // A new AccountFragment is created on every call.
        return AccountFragment()
    }

    override fun getOnAuthenticationUseCase(): OnAuthenticationUseCaseInterface {
        // Reads the file-level lateinit graph, which throws UninitializedPropertyAccessException
        // if Provider.get has not run yet.
        return internalGraphComponent.getOnAuthenticationUseCase()
    }

    @AssistedFactory
    interface AccountFeatureImplFactory {
        fun create(dependencies: AccountFeatureInterface.Dependencies): AccountFeatureImpl
    }

    class EntryPoint: AccountFeatureInterface.Provider.EntryPointInterface {
        @Inject lateinit var accountFeatureImplFactory: AccountFeatureImplFactory
    }
}
