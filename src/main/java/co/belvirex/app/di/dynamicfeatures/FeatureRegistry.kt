package co.belvirex.app.di.dynamicfeatures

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
import co.belvirex.app.utils.sealeds.exceptions.FeatureException

/**
 * The app's feature modules: the class name of each implementation and how it is created from its
 * provider with the application's [FeatureDependencies]. Required features (search, account) fail
 * loudly when missing; optional ones are null or report themselves disabled.
 */
class FeatureRegistry(private val dependencies: FeatureDependencies) {

    /**
     * A provider's get is declared non-null, so the elvis only fires when the class is absent; the
     * result is wrapped in SearchFeature, which reaches the implementation's extra getters by
     * reflection.
     */
    fun loadSearchFeature(): SearchFeature =
        DynamicFeatureLoader.findProvider(SEARCH, SearchFeatureInterface.Provider::class.java)
            ?.get(dependencies)
            ?.let(::SearchFeature)
            ?: throw FeatureException.FeatureNotInstalledException("search")

    /**
     * Returned bare, without a wrapper, so callers see only AccountFeatureInterface members.
     */
    fun loadAccountFeature(): AccountFeatureInterface =
        DynamicFeatureLoader.findProvider(ACCOUNT, AccountFeatureInterface.Provider::class.java)
            ?.get(dependencies)
            ?: throw FeatureException.FeatureNotInstalledException("account")

    /** The blocks page feature (its interface belongs to the feature), or null when not installed. */
    fun loadBlocksPageFeature(): Any? = DynamicFeatureLoader.loadFeature(BLOCKS_PAGE, dependencies)

    fun loadSmsOptInFeature(): SmsOptInFeatureInterface? =
        DynamicFeatureLoader.findProvider(SMS_OPT_IN, SmsOptInFeatureInterface.Provider::class.java)?.get(dependencies)

    fun loadOrderFeature(): OrderFeatureInterface? =
        DynamicFeatureLoader.findProvider(ORDER, OrderFeatureInterface.Provider::class.java)?.get(dependencies)

    fun loadStoreLocatorFeature(): StoreLocatorFeatureInterface? =
        DynamicFeatureLoader.findProvider(STORE_LOCATOR, StoreLocatorFeatureInterface.Provider::class.java)?.get(dependencies)

    fun loadProductRecommendationsFeature(): ProductRecommendationsFeatureInterface? =
        DynamicFeatureLoader.findProvider(PRODUCT_RECOMMENDATIONS, ProductRecommendationsFeatureInterface.Provider::class.java)
            ?.get(dependencies)

    /**
     * Never null: a missing UGC module yields the shared NotInstalledUGCFeature object, whose
     * repository reports disabled.
     */
    fun loadUGCFeature(): UGCFeatureInterface =
        DynamicFeatureLoader.findProvider(UGC, UGCFeatureInterface.Provider::class.java)?.get(dependencies)
            ?: NotInstalledUGCFeature

    fun loadReferralFeature(): ReferralFeatureInterface =
        DynamicFeatureLoader.findProvider(REFERRAL, ReferralFeatureInterface.Provider::class.java)?.get(dependencies)
            ?: NotInstalledReferralFeature

    fun loadLoyaltyFeature(): LoyaltyFeatureInterface =
        DynamicFeatureLoader.findProvider(LOYALTY, LoyaltyFeatureInterface.Provider::class.java)?.get(dependencies)
            ?: NotInstalledLoyaltyFeature

    fun loadWebBridgePagesFeature(): WebBridgePagesFeatureInterface =
        DynamicFeatureLoader.findProvider(WEB_BRIDGE_PAGES, WebBridgePagesFeatureInterface.Provider::class.java)
            ?.get(dependencies)
            ?: NotInstalledWebBridgePagesFeature

    /**
     * Names handed to Class.forName; moving or renaming an implementation without updating it here
     * makes the loader log it as not installed instead of failing the build, and search or account
     * then throw at load.
     */
    companion object {
        const val SEARCH = "co.belvirex.app.search.modules.search.SearchFeatureImpl"
        const val ACCOUNT = "co.belvirex.app.account.modules.AccountFeatureImpl"
        const val BLOCKS_PAGE = "co.belvirex.app.blockspage.view.di.BlocksPageProvider"
        const val SMS_OPT_IN = "co.belvirex.app.smsoptin.SmsOptInFeatureImpl"
        const val ORDER = "co.belvirex.app.order.OrderFeatureImpl"
        const val STORE_LOCATOR = "co.belvirex.app.storeLocator.modules.StoreLocatorFeatureImpl"
        const val PRODUCT_RECOMMENDATIONS = "co.belvirex.app.productrecommendations.ProductRecommendationsFeatureImpl"
        const val UGC = "co.belvirex.app.ugc.UGCFeatureImpl"
        const val REFERRAL = "co.belvirex.app.referral.ReferralFeatureImpl"
        const val LOYALTY = "co.belvirex.app.loyalty.LoyaltyFeatureImpl"
        const val WEB_BRIDGE_PAGES = "co.belvirex.webbridgepages.WebBridgePagesFeatureImpl"
    }
}
