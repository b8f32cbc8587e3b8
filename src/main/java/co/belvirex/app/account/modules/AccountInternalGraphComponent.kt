/*
 * Declares the account feature's Dagger graph. It draws bindings from the host's integration,
 * repository and versions components and the InternalAccountFeature module. It takes the
 * application and the web bridge page cache as bound instances. AccountFeatureImpl.Provider builds
 * it through the Builder and keeps it in internalGraphComponent, from which it offers field
 * injection and the authentication use case.
 */
package co.belvirex.app.account.modules

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment
import co.belvirex.app.account.modules.usersettings.DataOptOutFragment
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [
        IntegrationComponent::class,
        RepositoryComponent::class,
        VersionsComponent::class
    ],
    modules = [
        InternalAccountFeature::class
    ]
)
internal interface AccountInternalGraphComponent {

    fun inject(userAuthenticationFragment: UserAuthenticationFragment)
    fun inject(dataOptOutFragment: DataOptOutFragment)
    fun getOnAuthenticationUseCase(): OnAuthenticationUseCaseInterface

    fun inject(entryPoint: AccountFeatureImpl.EntryPoint)

    @Component.Builder
    interface Builder {
        fun build(): AccountInternalGraphComponent

        // @BindsInstance puts the passed object into the graph directly, unlike the component
        // setters below, whose exposed bindings are reached as component dependencies.
        @BindsInstance
        fun belvirexBaseApplication(belvirexBaseApplication: BelvirexBaseApplication): Builder

        @BindsInstance
        fun webBridgePageCache(webBridgePageCacheInterface: WebBridgePageCacheInterface): Builder

        // The generated builder throws when build is called if any of these three dependency
        // components was not supplied.
        fun integrationComponent(integrationComponent: IntegrationComponent): Builder

        fun repositoryComponent(repositoryComponent: RepositoryComponent): Builder

        fun versionsComponent(versionsComponent: VersionsComponent): Builder
    }
}
