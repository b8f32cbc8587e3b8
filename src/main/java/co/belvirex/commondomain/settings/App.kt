package co.belvirex.commondomain.settings

/**
 * The app's identity.
 *
 * @property appId the app's id on the Belvirex platform (sent to the Parse server).
 * @property shopifyStore the Shopify store's name ("belvirex"), which selects store-specific behaviour.
 * @property mainLogo url of the logo shown on sign-in and dialogs.
 * @property appIcon url of the app's icon (notifications, account screens).
 */
data class App(
    val appId: String? = null,
    val name: String? = null,
    val shopifyStore: String? = null,
    val mainLogo: String? = null,
    val appIcon: String? = null,
    val supportEmail: String? = null,
    val deepLinkDomains: List<String>? = null
)
