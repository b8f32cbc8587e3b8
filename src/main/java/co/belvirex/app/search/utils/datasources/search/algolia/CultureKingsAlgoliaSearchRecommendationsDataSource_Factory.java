/*
 * Produces CultureKingsAlgoliaSearchRecommendationsDataSource objects by resolving a
 * CultureKingsAlgoliaHelper provider and a LogHelperInterface provider at get() time. Both values
 * go to newInstance with the helper first. Holding providers rather than values defers lookup of
 * both dependencies until an instance is requested, and each request constructs a new data source.
 */
package co.belvirex.app.search.utils.datasources.search.algolia;

import co.belvirex.app.search.utils.helpers.CultureKingsAlgoliaHelper;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CultureKingsAlgoliaSearchRecommendationsDataSource_Factory implements Factory<CultureKingsAlgoliaSearchRecommendationsDataSource> {
  private final Provider<CultureKingsAlgoliaHelper> algoliaHelperProvider;

  private final Provider<LogHelperInterface> logHelperProvider;

  public CultureKingsAlgoliaSearchRecommendationsDataSource_Factory(
      Provider<CultureKingsAlgoliaHelper> algoliaHelperProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    this.algoliaHelperProvider = algoliaHelperProvider;
    this.logHelperProvider = logHelperProvider;
  }

  @Override
  public CultureKingsAlgoliaSearchRecommendationsDataSource get() {
    return newInstance(algoliaHelperProvider.get(), logHelperProvider.get());
  }

  public static CultureKingsAlgoliaSearchRecommendationsDataSource_Factory create(
      Provider<CultureKingsAlgoliaHelper> algoliaHelperProvider,
      Provider<LogHelperInterface> logHelperProvider) {
    return new CultureKingsAlgoliaSearchRecommendationsDataSource_Factory(algoliaHelperProvider, logHelperProvider);
  }

  /**
   * Argument order matches the data source constructor: the helper, then the logger.
   */
  public static CultureKingsAlgoliaSearchRecommendationsDataSource newInstance(
      CultureKingsAlgoliaHelper algoliaHelper, LogHelperInterface logHelper) {
    return new CultureKingsAlgoliaSearchRecommendationsDataSource(algoliaHelper, logHelper);
  }
}
