/*
 * Supplies search clients and indexes built from the first enabled Algolia integration in the
 * settings. The integration is read again on every access, so reloaded settings take effect. The
 * client is cached with the application id and key it was built from, and rebuilt when either
 * changes. Every index getter goes through getIndex and getClient, so any of them returns null
 * when the integration is missing or disabled or its id, key or index name is blank.
 * getSortIndexesMap pairs sort labels with their indexes.
 */
package co.belvirex.app.utils.helpers.algolia.algoliaclient

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.algolia.AlgoliaIntegration
import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName

/**
 * [AlgoliaClientHelperInterface] over the settings' Algolia integration. The client is made once
 * per application id and key (the settings can be reloaded).
 */
object AlgoliaClientHelper : AlgoliaClientHelperInterface {

    /**
     * ((application id, key), client); null until getClient first succeeds.
     */
    private var cachedClient: Pair<Pair<String, String>, ClientSearch>? = null

    /**
     * When several enabled Algolia entries exist, the first one in settings order is used.
     */
    private val integration: AlgoliaIntegration?
        get() = IntegrationHelper.getIntegrationsFromSettings()
            .firstOrNull { it is AlgoliaIntegration && it.enabled } as? AlgoliaIntegration

    /**
     * Synchronized so two callers cannot both miss the cache and replace each other's client.
     */
    @Synchronized
    override fun getClient(): ClientSearch? {
        val algolia = integration ?: return null
        // A blank id or key returns null and leaves the cached client as it is.
        val applicationId = algolia.applicationId?.takeIf { it.isNotBlank() } ?: return null
        val key = algolia.key?.takeIf { it.isNotBlank() } ?: return null
        val credentials = applicationId to key
        // Pairs compare by string value: the same id with a new key misses here and the new client
        // replaces the cache.
        cachedClient?.takeIf { it.first == credentials }?.let { return it.second }
        return ClientSearch(ApplicationID(applicationId), APIKey(key)).also { cachedClient = credentials to it }
    }

    /**
     * A blank name returns null without creating a client.
     */
    override fun getIndex(indexName: String): Index? =
        indexName.takeIf { it.isNotBlank() }?.let { name -> getClient()?.initIndex(IndexName(name)) }

    override fun getNewProductSearchIndex(): Index? = integration?.productIndexName?.let(::getIndex)

    override fun getNewPopularSearchIndex(): Index? = integration?.popularSearchIndexName?.let(::getIndex)

    override fun getNewPopularCollectionsIndex(): Index? = integration?.popularCollectionsIndexName?.let(::getIndex)

    override fun getMerchandisingIndex(): Index? = integration?.merchandisingIndexName?.let(::getIndex)

    override fun getSortIndexesMap(): Map<String, Index> =
        integration?.sortOptions.orEmpty().mapNotNull { option ->
            val label = option.label?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            // Options with a blank label or an unusable index name are dropped; if two labels are
            // equal, toMap keeps the later one.
            val index = option.indexName?.let(::getIndex) ?: return@mapNotNull null
            label to index
        }.toMap()
}
