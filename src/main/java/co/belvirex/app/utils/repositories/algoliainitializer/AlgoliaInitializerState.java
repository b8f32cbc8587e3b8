package co.belvirex.app.utils.repositories.algoliainitializer;

/** Whether Algolia serves collection sorting and filtering (read as property or as a call). */
public interface AlgoliaInitializerState {

    boolean isEnabledForSortAndFilter();
}
