/*
 * Wires the search feature's objects together as a Dagger component, built from an integration
 * component, a repository component and the application object. The builder checks that all three
 * inputs are present, then the component's constructor runs initialize, which chains providers for
 * the sort, filter, search and recommendation data sources into one provider of the search feature
 * factory. Some public getters reuse those providers, while getSearchDataSource and
 * getCollectionSortDataSource build parts of their result directly from the integration component
 * at the time of the call. The nested provider classes turn integration and repository component
 * methods into Provider objects that are read again on every get().
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesProductsDataSourceFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesRawIdHelperFactory;
import co.belvirex.app.di.app.ShopifyModule_Companion_ProvidesShopifyHelperFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration;
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration;
import co.belvirex.app.modules.base.BaseFragment;
import co.belvirex.app.search.modules.search.beyond.BeyondSearchDataSource;
import co.belvirex.app.search.modules.search.beyond.BeyondSearchDataSource_Factory;
import co.belvirex.app.search.modules.search.beyond.BeyondSearchFilterDataSource;
import co.belvirex.app.search.modules.search.beyond.BeyondSearchFilterDataSource_Factory;
import co.belvirex.app.search.modules.search.beyond.BeyondSearchHelper;
import co.belvirex.app.search.modules.search.beyond.BeyondSearchHelperInterface;
import co.belvirex.app.search.modules.search.beyond.BeyondSearchHelper_Factory;
import co.belvirex.app.search.modules.search.beyond.BeyondSortDataSource;
import co.belvirex.app.search.modules.search.beyond.BeyondSortDataSource_Factory;
import co.belvirex.app.search.modules.search.beyond.di.BeyondSearchModule;
import co.belvirex.app.search.modules.search.beyond.di.BeyondSearchModule_Companion_BeyondServiceFactory;
import co.belvirex.app.search.modules.search.nosto.NostoSearch;
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource;
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource_Factory;
import co.belvirex.app.search.modules.search.nosto.NostoSearch_Factory;
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource;
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource_Factory;
import co.belvirex.app.search.modules.search.nosto.di.NostoSearchModule;
import co.belvirex.app.search.modules.search.nosto.di.NostoSearchModule_Companion_NostoServiceFactory;
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource;
import co.belvirex.app.search.utils.datasources.recommendedsearches.BeyondSearchRecommendations;
import co.belvirex.app.search.utils.datasources.recommendedsearches.BeyondSearchRecommendations_Factory;
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations;
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations_Factory;
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface;
import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource;
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchRecommendationsDataSource;
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchRecommendationsDataSource_Factory;
import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource;
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource;
import co.belvirex.app.search.utils.repositories.filter.FilterRepository;
import co.belvirex.app.search.utils.repositories.filter.FilterRepository_Companion_Factory_Impl;
import co.belvirex.app.search.utils.repositories.filter.FilterRepository_Factory;
import co.belvirex.app.search.utils.repositories.sort.SortRepository;
import co.belvirex.app.search.utils.repositories.sort.SortRepository_Companion_Factory_Impl;
import co.belvirex.app.search.utils.repositories.sort.SortRepository_Factory;
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface;
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface;
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface;
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface;
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface;
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface;
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag;
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag_Factory;
import co.belvirex.multiplatform.services.beyond.BeyondService;
import co.belvirex.multiplatform.services.nosto.NostoService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSearchInternalGraphComponent {
  private DaggerSearchInternalGraphComponent() {
  }

  // Entry point for building the component; the returned builder must receive all three inputs
  // before build() is called.
  public static SearchInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  // Collects the three inputs; each setter rejects null right away, and build() rejects any input
  // that was never set.
  private static final class Builder implements SearchInternalGraphComponent.Builder {
    private BelvirexBaseApplication belvirexBaseApplication;

    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    private Builder() {
    }

    @Override
    public Builder belvirexBaseApplication(BelvirexBaseApplication belvirexBaseApplication) {
      // checkNotNull throws NullPointerException here, so a null argument fails at the setter
      // rather than later inside a provider.
      this.belvirexBaseApplication = Preconditions.checkNotNull(belvirexBaseApplication);
      return this;
    }

    @Override
    public Builder integrationComponent(IntegrationComponent integrationComponent) {
      this.integrationComponent = Preconditions.checkNotNull(integrationComponent);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent repositoryComponent) {
      this.repositoryComponent = Preconditions.checkNotNull(repositoryComponent);
      return this;
    }

    @Override
    public SearchInternalGraphComponent build() {
      // Each checkBuilderRequirement throws IllegalStateException if its setter was never called,
      // so a partly configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(belvirexBaseApplication, BelvirexBaseApplication.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      // Argument order differs from the setter order; the constructor expects integration
      // component, then repository component, then application.
      return new SearchInternalGraphComponentImpl(integrationComponent, repositoryComponent, belvirexBaseApplication);
    }
  }

  // Holds one provider field per dependency in the graph; all of them are assigned once, during
  // construction, by initialize.
  private static final class SearchInternalGraphComponentImpl implements SearchInternalGraphComponent {
    private final SearchInternalGraphComponentImpl searchInternalGraphComponentImpl = this;

    /**
     * Kept so that getters such as getCollectionSortDataSource and the private builders can read
     * integrations at call time instead of through providers.
     */
    private final IntegrationComponent integrationComponent;

    private final RepositoryComponent repositoryComponent;

    private Provider<NostoSearchIntegration> nostoSearchProvider;

    private Provider<IntegrationHelper> integrationHelperProvider;

    private Provider<NostoService> nostoServiceProvider;

    private Provider<NostoSortDataSource> nostoSortDataSourceProvider;

    private Provider<BeyondSearchIntegration> beyondSearchProvider;

    private Provider<BeyondService> getBeyondServiceProvider;

    private Provider<MultiCurrencyRepositoryInterface> getMultiCurrencyRepositoryProvider;

    private Provider<BeyondSearchHelper> beyondSearchHelperProvider;

    private Provider<MetafieldRepositoryInterface> getMetafieldRepositoryProvider;

    private Provider<BeyondSortDataSource> beyondSortDataSourceProvider;

    private Provider<ShopifyCollectionSortDataSource> providesShopifyCollectionSortDataSourceProvider;

    private Provider<CollectionSortDataSourceInterface.Factory> getCollectionSortDataSourceProvider;

    private Provider<SortRepository.Companion.Factory> sortRepositoryCompanionFactoryProvider;

    /**
     * Typed as the concrete factory rather than Provider, because
     * SortRepository_Companion_Factory_Impl.create takes it in that form.
     */
    private SortRepository_Factory sortRepositoryProvider;

    private Provider<SortRepositoryInterface.Factory> getSortRepositoryFactoryProvider;

    private Provider<BeyondSearchFilterDataSource> beyondSearchFilterDataSourceProvider;

    private Provider<NostoSearchFilterDataSource> nostoSearchFilterDataSourceProvider;

    private Provider<ShopifySearchAndDiscoveryFilterDataSource> providesShopifySearchAndDiscoveryFilterDataSourceProvider;

    private Provider<FilterDataSourceInterface.Factory> providesFilterDataSourceProvider;

    private Provider<FilterRepository.Companion.Factory> filterRepositoryCompanionFactoryProvider;

    /**
     * Concrete factory type for the same reason as sortRepositoryProvider:
     * FilterRepository_Companion_Factory_Impl.create consumes it directly.
     */
    private FilterRepository_Factory filterRepositoryProvider;

    private Provider<FilterRepositoryInterface.Factory> getFilterRepositoryProvider;

    private Provider<BeyondSearchDataSource> beyondSearchDataSourceProvider;

    private Provider<NostoSearch> nostoSearchServiceProvider;

    private Provider<ShopifySearchDataSource> providesShopifySearchDataSourceProvider;

    private Provider<SearchDataSourceInterface> providesSearchDataSourceProvider;

    private Provider<BeyondSearchRecommendations> beyondSearchRecommendationsProvider;

    private Provider<NostoSearchRecommendations> nostoSearchRecommendationsProvider;

    private Provider<ShopifySearchAndDiscoveryRecommendationsDataSource> providesShopifySearchAndDiscoveryRecommendationsDataSourceProvider;

    private Provider<CultureKingsAlgoliaSearchRecommendationsDataSource> cultureKingsAlgoliaSearchRecommendationsDataSourceProvider;

    private Provider<SearchRecommendationsDataSourceInterface> providesSearchRecommendationsDataSourceProvider;

    /**
     * Assigned last in initialize; it is the provider that inject uses to fill
     * SearchFeatureImpl.EntryPoint.
     */
    private Provider<SearchFeatureImpl.SearchFeatureImplFactory> searchFeatureImplFactoryProvider;

    private SearchFeatureImpl_Factory searchFeatureImplProvider;

    private SearchInternalGraphComponentImpl(IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam, BelvirexBaseApplication belvirexBaseApplicationParam) {
      this.integrationComponent = integrationComponentParam;
      this.repositoryComponent = repositoryComponentParam;

      // initialize runs inside the constructor, so every provider field is set before any public
      // method can be called on the instance.
      initialize(integrationComponentParam, repositoryComponentParam, belvirexBaseApplicationParam);

    }

    /**
     * Each create call stores the providers it is given, so a field must be assigned before any
     * line that passes it on; moving a line above the one that sets its inputs would hand that
     * factory a null field. None of these providers is wrapped in a caching wrapper here, so
     * whether repeated get() calls share an instance is left to each factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam,
        final BelvirexBaseApplication belvirexBaseApplicationParam) {
      // These adapters read from the integration component on every get(), so the integration
      // objects are looked up lazily, not captured at build time.
      this.nostoSearchProvider = new NostoSearchProvider(integrationComponentParam);
      this.integrationHelperProvider = new IntegrationHelperProvider(integrationComponentParam);
      this.nostoServiceProvider = NostoSearchModule_Companion_NostoServiceFactory.create(nostoSearchProvider);
      // The raw (Provider) casts drop generic types so the module factories can be passed where
      // this factory's parameter types differ in their generic arguments.
      this.nostoSortDataSourceProvider = NostoSortDataSource_Factory.create(integrationHelperProvider, nostoServiceProvider, (Provider) ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create());
      this.beyondSearchProvider = new BeyondSearchProvider(integrationComponentParam);
      this.getBeyondServiceProvider = BeyondSearchModule_Companion_BeyondServiceFactory.create(beyondSearchProvider);
      this.getMultiCurrencyRepositoryProvider = new GetMultiCurrencyRepositoryProvider(repositoryComponentParam);
      this.beyondSearchHelperProvider = BeyondSearchHelper_Factory.create(getMultiCurrencyRepositoryProvider);
      this.getMetafieldRepositoryProvider = new GetMetafieldRepositoryProvider(repositoryComponentParam);
      // Provider<BeyondSearchHelper> is not a Provider<BeyondSearchHelperInterface> under Java
      // generics, so the double cast through raw Provider widens it; the helper itself implements
      // the interface type.
      this.beyondSortDataSourceProvider = BeyondSortDataSource_Factory.create(getBeyondServiceProvider, (Provider<BeyondSearchHelperInterface>) (Provider) beyondSearchHelperProvider, beyondSearchProvider, (Provider) ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create(), (Provider) ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), getMetafieldRepositoryProvider, (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.providesShopifyCollectionSortDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifyCollectionSortDataSourceFactory.create((Provider) LaunchDarklyFeatureFlag_Factory.create(), (Provider) ShopifyModule_Companion_ProvidesShopifyHelperFactory.create(), (Provider) ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create());
      // Receives the Nosto integration and sort source, the Beyond integration and sort source and
      // the Shopify sort source, all as providers, so the choice among them is left to that
      // factory.
      this.getCollectionSortDataSourceProvider = InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory.create(nostoSearchProvider, nostoSortDataSourceProvider, beyondSearchProvider, beyondSortDataSourceProvider, providesShopifyCollectionSortDataSourceProvider);
      // Three steps wrap the sort repository: the concrete factory, then the companion factory
      // implementation built on it, then the interface-typed factory handed to the search feature.
      this.sortRepositoryProvider = SortRepository_Factory.create(getCollectionSortDataSourceProvider);
      this.sortRepositoryCompanionFactoryProvider = SortRepository_Companion_Factory_Impl.create(sortRepositoryProvider);
      this.getSortRepositoryFactoryProvider = InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory.create(sortRepositoryCompanionFactoryProvider);
      this.beyondSearchFilterDataSourceProvider = BeyondSearchFilterDataSource_Factory.create(integrationHelperProvider, getBeyondServiceProvider, (Provider) ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create(), getMetafieldRepositoryProvider, (Provider<BeyondSearchHelperInterface>) (Provider) beyondSearchHelperProvider);
      this.nostoSearchFilterDataSourceProvider = NostoSearchFilterDataSource_Factory.create(integrationHelperProvider, nostoServiceProvider, (Provider) ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create());
      this.providesShopifySearchAndDiscoveryFilterDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryFilterDataSourceFactory.create((Provider) LaunchDarklyFeatureFlag_Factory.create(), (Provider) ShopifyModule_Companion_ProvidesShopifyHelperFactory.create(), (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create(), (Provider) BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create());
      // Like the sort path, all three filter sources (Beyond, Nosto, Shopify search and discovery)
      // are passed as providers and the filter repository factory is layered on the result in the
      // next three lines.
      this.providesFilterDataSourceProvider = InternalSearchFeature_Companion_ProvidesFilterDataSourceFactory.create(beyondSearchFilterDataSourceProvider, nostoSearchFilterDataSourceProvider, providesShopifySearchAndDiscoveryFilterDataSourceProvider);
      this.filterRepositoryProvider = FilterRepository_Factory.create(providesFilterDataSourceProvider);
      this.filterRepositoryCompanionFactoryProvider = FilterRepository_Companion_Factory_Impl.create(filterRepositoryProvider);
      this.getFilterRepositoryProvider = InternalSearchFeature_Companion_GetFilterRepositoryFactory.create(filterRepositoryCompanionFactoryProvider);
      this.beyondSearchDataSourceProvider = BeyondSearchDataSource_Factory.create(getBeyondServiceProvider, (Provider) ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create(), beyondSearchProvider, (Provider<BeyondSearchHelperInterface>) (Provider) beyondSearchHelperProvider);
      this.nostoSearchServiceProvider = NostoSearch_Factory.create(nostoServiceProvider, (Provider) ShopifyModule_Companion_ProvidesProductsDataSourceFactory.create(), (Provider) ShopifyModule_Companion_ProvidesRawIdHelperFactory.create(), nostoSearchProvider);
      this.providesShopifySearchDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifySearchDataSourceFactory.create((Provider) LaunchDarklyFeatureFlag_Factory.create(), (Provider) ShopifyModule_Companion_ProvidesShopifyHelperFactory.create(), (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Besides the three search sources, a feature flag provider is passed, which this factory
      // can use when choosing among them.
      this.providesSearchDataSourceProvider = InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory.create(beyondSearchDataSourceProvider, nostoSearchServiceProvider, providesShopifySearchDataSourceProvider, (Provider) LaunchDarklyFeatureFlag_Factory.create());
      this.beyondSearchRecommendationsProvider = BeyondSearchRecommendations_Factory.create(getBeyondServiceProvider);
      this.nostoSearchRecommendationsProvider = NostoSearchRecommendations_Factory.create(nostoServiceProvider);
      this.providesShopifySearchAndDiscoveryRecommendationsDataSourceProvider = InternalSearchFeature_Companion_ProvidesShopifySearchAndDiscoveryRecommendationsDataSourceFactory.create((Provider) LaunchDarklyFeatureFlag_Factory.create(), (Provider) ShopifyModule_Companion_ProvidesShopifyHelperFactory.create());
      // The helper factory takes no inputs, so this recommendations source depends only on that
      // helper and the log helper.
      this.cultureKingsAlgoliaSearchRecommendationsDataSourceProvider = CultureKingsAlgoliaSearchRecommendationsDataSource_Factory.create(InternalSearchFeature_Companion_ProvidesCultureKingsAlgoliaHelperFactory.create(), (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // The four recommendation sources are combined here in the same way as the search sources.
      this.providesSearchRecommendationsDataSourceProvider = InternalSearchFeature_Companion_ProvidesSearchRecommendationsDataSourceFactory.create(beyondSearchRecommendationsProvider, nostoSearchRecommendationsProvider, providesShopifySearchAndDiscoveryRecommendationsDataSourceProvider, cultureKingsAlgoliaSearchRecommendationsDataSourceProvider);
      // Gathers the fragment, sort and filter repository factories, photo search repository,
      // barcode scanner source, collection sort source, search source and recommendations source
      // into the search feature provider.
      this.searchFeatureImplProvider = SearchFeatureImpl_Factory.create(InternalSearchFeature_Companion_GetSearchFragmentFactory.create(), getSortRepositoryFactoryProvider, getFilterRepositoryProvider, InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory.create(), InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory.create(), getCollectionSortDataSourceProvider, providesSearchDataSourceProvider, providesSearchRecommendationsDataSourceProvider);
      // Turns the search feature provider into the factory type that the entry point asks for.
      this.searchFeatureImplFactoryProvider = SearchFeatureImpl_SearchFeatureImplFactory_Impl.create(searchFeatureImplProvider);
    }

    @Override
    public BarcodeScannerDataSourceInterface getBarcodeScannerDataSource() {
      return InternalSearchFeature_Companion_GetBarcodeScannerDataSourceFactory.getBarcodeScannerDataSource();
    }

    @Override
    public void inject(SearchFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    private SearchFeatureImpl.EntryPoint injectEntryPoint(SearchFeatureImpl.EntryPoint instance) {
      // Calls get() on every injection, so two entry points injected separately each receive the
      // factory that get() returns at that moment.
      SearchFeatureImpl_EntryPoint_MembersInjector.injectSearchFeatureImplFactory(instance, searchFeatureImplFactoryProvider.get());
      return instance;
    }

    @Override
    public BaseFragment getSearchFragment() {
      return InternalSearchFeature_Companion_GetSearchFragmentFactory.getSearchFragment();
    }

    @Override
    public PhotoSearchRepositoryInterface getPhotoSearchRepository() {
      return InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory.getPhotoSearchRepository();
    }

    @Override
    public SortRepositoryInterface.Factory getSortRepository() {
      return InternalSearchFeature_Companion_GetSortRepositoryFactoryFactory.getSortRepositoryFactory(sortRepositoryCompanionFactoryProvider.get());
    }

    @Override
    public FilterRepositoryInterface.Factory getFilterRepository() {
      return InternalSearchFeature_Companion_GetFilterRepositoryFactory.getFilterRepository(filterRepositoryCompanionFactoryProvider.get());
    }

    /**
     * Builds the Beyond and Nosto sources fresh from the integration component on each call
     * instead of using the stored providers; only the Shopify source is passed as a provider, and
     * a new LaunchDarklyFeatureFlag is created for every call.
     */
    @SuppressWarnings("deprecation")
    @Override
    public SearchDataSourceInterface getSearchDataSource() {
      return InternalSearchFeature_Companion_ProvidesSearchDataSourceFactory.providesSearchDataSource(beyondSearchDataSource(), nostoSearch(), providesShopifySearchDataSourceProvider, new LaunchDarklyFeatureFlag());
    }

    @Override
    public CollectionSortDataSourceInterface.Factory getCollectionSortDataSource() {
      return InternalSearchFeature_Companion_GetCollectionSortDataSourceFactory.getCollectionSortDataSource(integrationComponent.nostoSearch(), nostoSortDataSourceProvider, integrationComponent.beyondSearch(), beyondSortDataSourceProvider, providesShopifyCollectionSortDataSourceProvider);
    }

    /**
     * Derives the service from the Beyond integration as it is at call time; used only by
     * beyondSearchDataSource.
     */
    private BeyondService beyondService() {
      return BeyondSearchModule.Companion.beyondService(integrationComponent.beyondSearch());
    }

    private BeyondSearchHelper beyondSearchHelper() {
      // checkNotNullFromComponent throws NullPointerException if the repository component returns
      // null for the multi-currency repository, so the helper is never built with a null
      // repository.
      return new BeyondSearchHelper(Preconditions.checkNotNullFromComponent(repositoryComponent.getMultiCurrencyRepository()));
    }

    /**
     * Argument order follows the constructor: service, products data source, raw id helper,
     * integration, helper, the same order BeyondSearchDataSource_Factory receives in initialize.
     */
    private BeyondSearchDataSource beyondSearchDataSource() {
      return new BeyondSearchDataSource(beyondService(), ShopifyModule_Companion_ProvidesProductsDataSourceFactory.providesProductsDataSource(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.providesRawIdHelper(), integrationComponent.beyondSearch(), beyondSearchHelper());
    }

    private NostoService nostoService() {
      // Like beyondService, reads the Nosto integration at the moment of the call rather than
      // holding a reference.
      return NostoSearchModule.Companion.nostoService(integrationComponent.nostoSearch());
    }

    private NostoSearch nostoSearch() {
      // Mirrors the inputs given to NostoSearch_Factory in initialize, but resolved directly
      // instead of through providers.
      return new NostoSearch(nostoService(), ShopifyModule_Companion_ProvidesProductsDataSourceFactory.providesProductsDataSource(), ShopifyModule_Companion_ProvidesRawIdHelperFactory.providesRawIdHelper(), integrationComponent.nostoSearch());
    }

    /**
     * Adapts the integration component's nostoSearch() to a Provider; it returns the value as is,
     * with no null check, unlike IntegrationHelperProvider.
     */
    private static final class NostoSearchProvider implements Provider<NostoSearchIntegration> {
      private final IntegrationComponent integrationComponent;

      NostoSearchProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public NostoSearchIntegration get() {
        return integrationComponent.nostoSearch();
      }
    }

    /**
     * Wraps integrationHelper() with checkNotNullFromComponent, so a null helper from the
     * component fails with NullPointerException on get().
     */
    private static final class IntegrationHelperProvider implements Provider<IntegrationHelper> {
      private final IntegrationComponent integrationComponent;

      IntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public IntegrationHelper get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.integrationHelper());
      }
    }

    /**
     * Same adapter shape as NostoSearchProvider: it returns the Beyond integration unchecked on
     * every get().
     */
    private static final class BeyondSearchProvider implements Provider<BeyondSearchIntegration> {
      private final IntegrationComponent integrationComponent;

      BeyondSearchProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public BeyondSearchIntegration get() {
        return integrationComponent.beyondSearch();
      }
    }

    /**
     * Reads the multi-currency repository on each get() and rejects a null result with
     * NullPointerException, the same check beyondSearchHelper applies.
     */
    private static final class GetMultiCurrencyRepositoryProvider implements Provider<MultiCurrencyRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetMultiCurrencyRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public MultiCurrencyRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getMultiCurrencyRepository());
      }
    }

    /**
     * Reads the metafield repository on each get(); it feeds the Beyond sort and filter sources
     * and fails with NullPointerException if the repository component returns null.
     */
    private static final class GetMetafieldRepositoryProvider implements Provider<MetafieldRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetMetafieldRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public MetafieldRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getMetafieldRepository());
      }
    }
  }
}
