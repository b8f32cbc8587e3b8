/*
 * Dagger factory that supplies the search recommendations data source. It passes four
 * recommendation sources, resolved from their providers, to
 * InternalSearchFeature.Companion.providesSearchRecommendationsDataSource: Beyond, Nosto, Shopify
 * search and discovery, and Culture Kings Algolia. The providers are stored in the constructor and
 * read on every get call. The result is passed back as returned, with no null check.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.search.utils.datasources.recommendedsearches.BeyondSearchRecommendations;
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations;
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface;
import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource;
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchRecommendationsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternalSearchFeature_Companion_ProvidesSearchRecommendationsDataSourceFactory implements Factory<SearchRecommendationsDataSourceInterface> {
  /**
   * Each of the four providers is used once per get call.
   */
  private final Provider<BeyondSearchRecommendations> beyondSearchRecommendationProvider;

  private final Provider<NostoSearchRecommendations> nostoSearchRecommendationsProvider;

  private final Provider<ShopifySearchAndDiscoveryRecommendationsDataSource> shopifySearchAndDiscoveryRecommendationsDataSourceProvider;

  private final Provider<CultureKingsAlgoliaSearchRecommendationsDataSource> cultureKingsAlgoliaSearchRecommendationsDataSourceProvider;

  public InternalSearchFeature_Companion_ProvidesSearchRecommendationsDataSourceFactory(
      Provider<BeyondSearchRecommendations> beyondSearchRecommendationProvider,
      Provider<NostoSearchRecommendations> nostoSearchRecommendationsProvider,
      Provider<ShopifySearchAndDiscoveryRecommendationsDataSource> shopifySearchAndDiscoveryRecommendationsDataSourceProvider,
      Provider<CultureKingsAlgoliaSearchRecommendationsDataSource> cultureKingsAlgoliaSearchRecommendationsDataSourceProvider) {
    this.beyondSearchRecommendationProvider = beyondSearchRecommendationProvider;
    this.nostoSearchRecommendationsProvider = nostoSearchRecommendationsProvider;
    this.shopifySearchAndDiscoveryRecommendationsDataSourceProvider = shopifySearchAndDiscoveryRecommendationsDataSourceProvider;
    this.cultureKingsAlgoliaSearchRecommendationsDataSourceProvider = cultureKingsAlgoliaSearchRecommendationsDataSourceProvider;
  }

  @Override
  public SearchRecommendationsDataSourceInterface get() {
    // All four recommendation sources are resolved before the companion runs, so each is obtained
    // on every call, whichever one the result turns out to use. The argument order must match the
    // companion method's parameters.
    return providesSearchRecommendationsDataSource(beyondSearchRecommendationProvider.get(), nostoSearchRecommendationsProvider.get(), shopifySearchAndDiscoveryRecommendationsDataSourceProvider.get(), cultureKingsAlgoliaSearchRecommendationsDataSourceProvider.get());
  }

  public static InternalSearchFeature_Companion_ProvidesSearchRecommendationsDataSourceFactory create(
      Provider<BeyondSearchRecommendations> beyondSearchRecommendationProvider,
      Provider<NostoSearchRecommendations> nostoSearchRecommendationsProvider,
      Provider<ShopifySearchAndDiscoveryRecommendationsDataSource> shopifySearchAndDiscoveryRecommendationsDataSourceProvider,
      Provider<CultureKingsAlgoliaSearchRecommendationsDataSource> cultureKingsAlgoliaSearchRecommendationsDataSourceProvider) {
    // Returns a new factory on each call, since it must keep the four given providers.
    return new InternalSearchFeature_Companion_ProvidesSearchRecommendationsDataSourceFactory(beyondSearchRecommendationProvider, nostoSearchRecommendationsProvider, shopifySearchAndDiscoveryRecommendationsDataSourceProvider, cultureKingsAlgoliaSearchRecommendationsDataSourceProvider);
  }

  public static SearchRecommendationsDataSourceInterface providesSearchRecommendationsDataSource(
      BeyondSearchRecommendations beyondSearchRecommendation,
      NostoSearchRecommendations nostoSearchRecommendations,
      ShopifySearchAndDiscoveryRecommendationsDataSource shopifySearchAndDiscoveryRecommendationsDataSource,
      CultureKingsAlgoliaSearchRecommendationsDataSource cultureKingsAlgoliaSearchRecommendationsDataSource) {
    // There is no checkNotNullFromProvides call here. Whatever the companion method returns, null
    // included, reaches the caller as is.
    return InternalSearchFeature.Companion.providesSearchRecommendationsDataSource(beyondSearchRecommendation, nostoSearchRecommendations, shopifySearchAndDiscoveryRecommendationsDataSource, cultureKingsAlgoliaSearchRecommendationsDataSource);
  }
}
