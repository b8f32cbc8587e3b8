package co.belvirex.app.utils.dataSources.shopify.helper

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Query

/** Sends Storefront API queries and mutations to the store of the settings. */
interface ShopifyHelperInterface {

    /**
     * Sends [query] and returns its answer. Throws [co.belvirex.app.utils.sealeds.exceptions.AsyncException] when the
     * request fails or the answer carries GraphQL errors.
     */
    suspend fun performQuery(query: Storefront.QueryRootQuery): Storefront.QueryRoot

    /**
     * Sends the mutation document [mutation] and returns its answer. Throws
     * [co.belvirex.app.utils.sealeds.exceptions.AsyncException] when the request fails or the answer carries GraphQL
     * errors (a mutation's user errors come back in its payload).
     */
    suspend fun performMutation(mutation: Storefront.MutationQuery): Storefront.Mutation

    /**
     * [performQuery] or [performMutation] for callers that name the document and answer types
     * (`performQuery<QueryRootQuery, QueryRoot>(q)`).
     */
    suspend fun <Q : Query<Q>, R : AbstractResponse<R>> performQuery(query: Q): R
}
