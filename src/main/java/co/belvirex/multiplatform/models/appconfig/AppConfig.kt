package co.belvirex.multiplatform.models.appconfig

/**
 * The app's configuration (the settings' "appConfig" section): the navigation of the main screen, feature
 * flags of the platform and legal links.
 *
 * @property navigationType "bottom_navigation" or "navigation_drawer".
 * @property navItems the main screen's items (home, search, cart, account...), each with its route.
 * @property links links shown with the legal copy of the account screens.
 */
data class AppConfig(
    val navigationType: String? = null,
    val navItems: List<NavItemConfig.NavItemIcon>? = null,
    val featureFlags: AppConfigFeatureFlags? = null,
    val links: List<Link>? = null
) {
    /** A titled link. */
    data class Link(
        val title: String? = null,
        val url: String? = null
    )
}

/**
 * @property isWebBridgeEnabled custom blocks talk to the app through the web bridge.
 * @property shouldShowComplianceAccountLinks account screens show privacy and terms links.
 */
data class AppConfigFeatureFlags(
    val isWebBridgeEnabled: Boolean? = null,
    val shouldShowComplianceAccountLinks: Boolean? = null
)
