package co.belvirex.app.di.dynamicfeatures

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.di.app.AppComponent
import co.belvirex.app.di.app.IntegrationComponent
import co.belvirex.app.di.app.RepositoryComponent
import co.belvirex.app.di.app.ThemesComponent
import co.belvirex.app.di.app.VersionsComponent
import co.belvirex.app.di.dynamicfeatures.interfaces.AccountFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.OrderFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.ProductRecommendationsFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.SearchFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.StoreLocatorFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.WebBridgePagesFeatureInterface
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface

/**
 * What the application hands to every feature it loads: the application and its components. One
 * object serves the dependencies interface of each feature; features whose interfaces the base does
 * not know get a proxy of their own interface answered by this object (see [DynamicFeatureLoader]).
 */
class FeatureDependencies(
    override val belvirexBaseApplication: BelvirexBaseApplication
) : AccountFeatureInterface.Dependencies,
    SearchFeatureInterface.Dependencies,
    SmsOptInFeatureInterface.Dependencies,
    OrderFeatureInterface.Dependencies,
    StoreLocatorFeatureInterface.Dependencies,
    UGCFeatureInterface.Dependencies,
    ReferralFeatureInterface.Dependencies,
    LoyaltyFeatureInterface.Dependencies,
    WebBridgePagesFeatureInterface.Dependencies,
    ProductRecommendationsFeatureInterface.Dependencies {

    override fun integrationComponent(): IntegrationComponent = belvirexBaseApplication.integrationComponent

    override fun repositoryComponent(): RepositoryComponent = belvirexBaseApplication.repositoryComponent

    override fun versionsComponent(): VersionsComponent = belvirexBaseApplication.versionsComponent

    /** The web-bridge pages feature's cache; when the feature keeps none, there is nothing to clear. */
    override fun webBridgePageCache(): WebBridgePageCacheInterface =
        belvirexBaseApplication.webBridgePagesFeature.webBridgePageCache ?: NoWebBridgePageCache

    private object NoWebBridgePageCache : WebBridgePageCacheInterface {
        override fun clear() = Unit // no page is kept, so none is dropped
    }

    fun themesComponent(): ThemesComponent = belvirexBaseApplication.themesComponent

    fun appComponent(): AppComponent = belvirexBaseApplication.appComponent
}
