package co.belvirex.commondomain.settings

/**
 * Where the Shopify Storefront API is: `{scheme}://{domain}/api/{apiVersion}/graphql.json`, authenticated with
 * [storefrontAccessToken] (header `X-Shopify-Storefront-Access-Token`).
 */
data class ShopifyStoreSettings(
    val domain: String? = null,
    val scheme: String? = null,
    val storefrontAccessToken: String? = null,
    val apiVersion: String? = null,
    val onlineStoreUrl: String? = null
) {
    /** The store's base url, e.g. `http://127.0.0.1:18180`. */
    val baseUrl: String?
        get() = domain?.takeIf { it.isNotBlank() }?.let { "${scheme ?: "https"}://${it.trimEnd('/')}" }

    /** The Storefront GraphQL endpoint. */
    val graphQLUrl: String?
        get() = baseUrl?.let { "$it/api/${apiVersion ?: DEFAULT_API_VERSION}/graphql.json" }

    companion object {
        const val DEFAULT_API_VERSION = "2024-04"
    }
}

/** The Parse server of the app: [serverUrl] ends with "/", e.g. `http://127.0.0.1:18181/parse/`. */
data class ParseServerSettings(
    val serverUrl: String? = null,
    val applicationId: String? = null,
    val clientKey: String? = null
)

/** Links of the store listing. */
data class AppListing(
    val privacyURL: String? = null,
    val termsOfServiceURL: String? = null
)
