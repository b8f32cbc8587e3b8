package co.belvirex.app.utils.helpers.algolia.algoliaclient;

import com.algolia.search.client.ClientSearch;
import com.algolia.search.client.Index;

import java.util.Map;

/**
 * The Algolia client of the store's Algolia integration and its indices. Every getter returns null
 * while the integration is not enabled and configured (or lacks that index).
 */
public interface AlgoliaClientHelperInterface {

    /** The search client (application id and search key of the integration). */
    ClientSearch getClient();

    /** The index named {@code indexName}. */
    Index getIndex(String indexName);

    /** The products index. */
    Index getNewProductSearchIndex();

    /** The query-suggestion index of popular searches. */
    Index getNewPopularSearchIndex();

    /** The query-suggestion index of popular collections. */
    Index getNewPopularCollectionsIndex();

    /** The index of merchandised collections. */
    Index getMerchandisingIndex();

    /** The sort options' index replicas by their label. */
    Map<String, Index> getSortIndexesMap();
}
