/*
 * Sends Storefront queries and mutations and returns their data. GraphQL errors, a missing answer
 * and transport failures all become AsyncException. The cached client is reused while the Shopify
 * settings equal those it was built from, and is rebuilt otherwise. Each request is enqueued with
 * a callback, bridged into the calling coroutine by execute, then unwrapped by dataOf.
 */
package co.belvirex.app.utils.dataSources.shopify.helper

import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.ShopifyStoreSettings
import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Query
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs Storefront API queries and mutations through one [GraphClient] for the store of the settings (`shopify`:
 * domain, scheme, storefrontAccessToken, apiVersion, read through [BelvirexConfiguration]). The client is built on first
 * use and again when those settings change. Requests run on the HTTP client's threads; a cancelled coroutine cancels
 * its request.
 */
object ShopifyHelper : ShopifyHelperInterface {

    private val configuration: BelvirexConfigurationInterface = BelvirexConfiguration

    /**
     * The client and the settings it was built from are read and written only inside the
     * synchronized getter below.
     */
    private var client: GraphClient? = null
    private var clientSettings: ShopifyStoreSettings? = null

    /** The client for the store of the settings. */
    val graphClient: GraphClient
        /**
         * Synchronized so that concurrent first callers build one client and never see a client
         * paired with other settings.
         */
        @Synchronized get() {
            val settings = configuration.settings?.shopify
                ?: throw IllegalStateException("The store's settings name no Shopify store (settings.shopify)")
            val current = client
            // Settings are compared with equals, so any changed field, the token included, leads
            // to a new client.
            if (current != null && settings == clientSettings) return current
            // These checks run only when a client must be built; surrounding whitespace and
            // trailing slashes are stripped, so "shop/" becomes "shop".
            val domain = settings.domain?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
                ?: throw IllegalStateException("The store's settings name no Shopify domain (settings.shopify.domain)")
            val token = settings.storefrontAccessToken?.takeIf { it.isNotBlank() }
                ?: throw IllegalStateException("The store's settings name no Storefront access token")
            // A blank scheme falls back to https and a blank version to DEFAULT_API_VERSION. If
            // any check above throws, the previous client and settings stay cached.
            return GraphClient.builder(null)
                .shopDomain(domain)
                .scheme(settings.scheme?.takeIf { it.isNotBlank() } ?: "https")
                .apiVersion(settings.apiVersion?.takeIf { it.isNotBlank() } ?: ShopifyStoreSettings.DEFAULT_API_VERSION)
                .accessToken(token)
                .build()
                .also {
                    client = it
                    clientSettings = settings
                }
        }

    override suspend fun performQuery(query: Storefront.QueryRootQuery): Storefront.QueryRoot =
        dataOf(execute(graphClient.queryGraph(query)), "query")

    override suspend fun performMutation(mutation: Storefront.MutationQuery): Storefront.Mutation =
        dataOf(execute(graphClient.mutateGraph(mutation)), "mutation")

    /**
     * Dispatches on the document type; the answer is cast unchecked to R, so R must be QueryRoot
     * for a QueryRootQuery and Mutation for a MutationQuery.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <Q : Query<Q>, R : AbstractResponse<R>> performQuery(query: Q): R = when (query) {
        is Storefront.QueryRootQuery -> performQuery(query) as R
        is Storefront.MutationQuery -> performMutation(query) as R
        else -> throw IllegalArgumentException("Not a Storefront document: ${query.javaClass.name}")
    }

    /** The answer's data; GraphQL errors and a missing answer are thrown. */
    private fun <T> dataOf(response: GraphResponse<T>, kind: String): T {
        // Any GraphQL error fails the whole request, even when some data came back.
        if (response.hasErrors()) {
            throw AsyncException.FetchFailedException("Storefront $kind failed: ${response.formatErrorMessage()}")
        }
        return response.data ?: throw AsyncException.NullDataException("The Storefront API answered the $kind without data")
    }

    /** Sends [call] and suspends until its answer arrives. */
    private suspend fun <T> execute(call: GraphCall<T>): GraphResponse<T> = suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        // The cancellation handler is registered before the call is enqueued, so cancelling the
        // coroutine at any point after this also cancels the HTTP call.
        call.enqueue(object : GraphCall.Callback<T> {
            override fun onResponse(response: GraphResponse<T>) {
                continuation.resume(response)
            }

            // Transport failures keep the GraphError as the cause of FetchFailedException.
            override fun onFailure(error: GraphError) {
                continuation.resumeWithException(
                    AsyncException.FetchFailedException("Storefront request failed: ${error.message}", error)
                )
            }
        })
    }
}
