package co.belvirex.commondomain.settings

import co.belvirex.commondomain.themeoptions.ThemeOptions
import co.belvirex.multiplatform.models.appconfig.AppConfig
import com.google.gson.JsonObject

/**
 * The store's settings: the content of `src/main/assets/settings.json`, read by
 * [co.belvirex.commondomain.global.BelvirexConfiguration].
 *
 * @property app the app's identity (name, logos, Shopify store name).
 * @property themeOptions appearance and behaviour options of screens.
 * @property settingConfig store-wide switches (custom add-to-cart / variant selector blocks, gallery filter).
 * @property multiBlocks the home screen's tabs, each with its blocks.
 * @property navigationItems the collections menu (with sub-items).
 * @property filterCategories filters offered on collection pages when the search provider has none.
 * @property pdpBlocks the product page's block layouts; the first one is used.
 * @property cartBlocks the cart's custom blocks by their place, named as `StaticPosition`: "cart_header_trailing"
 *   (above the lines) and "cart_products_list_trailing" (after them).
 * @property integrations one JSON object per integration, each with "name" and "enabled"
 *   (read through `co.belvirex.app.models.settings.integrations.IntegrationHelper`).
 * @property featureFlags the app's feature flags.
 * @property shopify where the Shopify Storefront API is.
 * @property parse where the Parse server is (notifications, referrals, device identity).
 * @property appConfig the app's navigation (bottom/drawer items), its feature flags and legal links.
 * @property theme the theme colors and icons.
 * @property pagesApi where the content pages (blocks pages, the account page) are served.
 * @property listing the store listing's links (privacy policy, terms of service).
 */
data class Settings(
    val app: App? = null,
    val themeOptions: ThemeOptions? = null,
    val settingConfig: SettingConfig? = null,
    val multiBlocks: List<MultiBlock>? = null,
    val navigationItems: List<NavigationItem>? = null,
    val filterCategories: List<FilterCategory>? = null,
    val pdpBlocks: List<PDPBlocksConfig>? = null,
    val cartBlocks: Map<String, SettingsBlock>? = null,
    val integrations: List<JsonObject>? = null,
    val featureFlags: FeatureFlags? = null,
    val shopify: ShopifyStoreSettings? = null,
    val parse: ParseServerSettings? = null,
    val appConfig: AppConfig? = null,
    val theme: ThemeSettings? = null,
    val pagesApi: ServiceSettings? = null,
    val listing: AppListing? = null
)

/** Where a server of the app's platform is: its base [url]. */
data class ServiceSettings(val url: String? = null)
