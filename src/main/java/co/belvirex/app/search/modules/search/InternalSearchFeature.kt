/*
 * Provides the search feature's Dagger bindings: the search fragment, shared photo-search and
 * barcode instances, repository factories, and the search, recommendation, collection-sort and
 * filter sources. Each source is chosen by a `when` that checks the providers' enabled state in a
 * fixed order, so when a store enables several, the earliest branch wins and the later ones are
 * never used. Sort and filter sources are handed out as factories that choose on every invoke,
 * while the search and recommendation sources are chosen each time Dagger resolves them. The
 * Shopify sources are built here with function references into SearchStorefrontQueries as their
 * query builders.
 */
package co.belvirex.app.search.modules.search

import co.belvirex.app.models.settings.integrations.beyond.BeyondSearchIntegration
import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.app.modules.base.BaseFragment
import co.belvirex.app.search.modules.search.beyond.BeyondSearchDataSource
import co.belvirex.app.search.modules.search.beyond.BeyondSearchFilterDataSource
import co.belvirex.app.search.modules.search.beyond.BeyondSortDataSource
import co.belvirex.app.search.modules.search.beyond.di.BeyondSearchModule
import co.belvirex.app.search.modules.search.nosto.NostoSearch
import co.belvirex.app.search.modules.search.nosto.NostoSearchFilterDataSource
import co.belvirex.app.search.modules.search.nosto.NostoSortDataSource
import co.belvirex.app.search.modules.search.nosto.di.NostoSearchModule
import co.belvirex.app.search.utils.datasources.barcodescanner.BarcodeScannerDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.CultureKingsAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.DefaultAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.FashionNovaAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.algolia.UrbanPlanetAlgoliaFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.fastSimon.FastSimonFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.searchspring.SearchSpringFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifyFilterDataSource
import co.belvirex.app.search.utils.datasources.filter.shopify.ShopifySearchAndDiscoveryFilterDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.AlgoliaSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.BeyondSearchRecommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.FastSimonSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.NostoSearchRecommendations
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchRecommendationsDataSourceInterface
import co.belvirex.app.search.utils.datasources.recommendedsearches.SearchSpringSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.recommendedsearches.ShopifySearchAndDiscoveryRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.search.FastSimonDataSource
import co.belvirex.app.search.utils.datasources.search.SearchSpringDataSource
import co.belvirex.app.search.utils.datasources.search.SearchaniseDataSource
import co.belvirex.app.search.utils.datasources.search.algolia.AlgoliaSearchDataSource
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchDataSource
import co.belvirex.app.search.utils.datasources.search.algolia.CultureKingsAlgoliaSearchRecommendationsDataSource
import co.belvirex.app.search.utils.datasources.search.shopify.ShopifySearchDataSource
import co.belvirex.app.search.utils.datasources.search.shopify.ShopifyTagBasedSearchDataSource
import co.belvirex.app.search.utils.datasources.shopify.SearchStorefrontQueries
import co.belvirex.app.search.utils.datasources.sort.CultureKingsAlgoliaCollectionSortDataSource
import co.belvirex.app.search.utils.datasources.sort.FastSimonSortDataSource
import co.belvirex.app.search.utils.datasources.sort.SearchSpringSortDataSource
import co.belvirex.app.search.utils.datasources.sort.ShopifyCollectionSortDataSource
import co.belvirex.app.search.utils.helpers.CultureKingsAlgoliaHelper
import co.belvirex.app.search.utils.repositories.filter.FilterRepository
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.search.utils.repositories.sort.SortRepository
import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.dataSources.filter.FilterDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.sort.CollectionSortDataSourceInterface
import co.belvirex.app.utils.repositories.filter.FilterRepositoryInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.sort.SortRepositoryInterface
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * The search feature's module: the search screen, and the search, recommendation, sort and filter data sources of the
 * provider that the store's settings select. The order of choice is the same everywhere, so that a collection's sort
 * and filter sources come from one provider: Beyond, Nosto, Fast Simon, SearchSpring, Searchanise (search only),
 * Algolia (the store-specific variants first), then Shopify (Search & Discovery when Shopify's native search filtering
 * is on, else tag-based search and filters).
 */
@Module(includes = [BeyondSearchModule::class, NostoSearchModule::class])
interface InternalSearchFeature {

    companion object {

        /**
         * Each injection gets a new SearchFragment.
         */
        @Provides
        fun getSearchFragment(): BaseFragment = SearchFragment()

        /**
         * Returns the single PhotoSearchRepository instance rather than creating one.
         */
        @Provides
        fun getPhotoSearchRepository(): PhotoSearchRepositoryInterface = PhotoSearchRepository

        /**
         * Like the photo search repository, the barcode scanner source is one shared instance.
         */
        @Provides
        fun getBarcodeScannerDataSource(): BarcodeScannerDataSourceInterface = BarcodeScannerDataSource

        /**
         * Wraps SortRepository's own factory in the interface's factory type, so consumers depend
         * only on SortRepositoryInterface; isCollection is passed straight through.
         */
        @Provides
        fun getSortRepositoryFactory(factory: SortRepository.Companion.Factory): SortRepositoryInterface.Factory =
            object : SortRepositoryInterface.Factory {
                override fun invoke(isCollection: Boolean): SortRepositoryInterface = factory(isCollection)
            }

        /**
         * The filter repository factory is wrapped the same way, again passing isCollection
         * through unchanged.
         */
        @Provides
        fun getFilterRepository(filterRepositoryFactory: FilterRepository.Companion.Factory): FilterRepositoryInterface.Factory =
            object : FilterRepositoryInterface.Factory {
                override fun invoke(isCollection: Boolean): FilterRepositoryInterface = filterRepositoryFactory(isCollection)
            }

        /**
         * The Beyond and Nosto integrations may be absent; orFalse treats a missing integration or
         * a null enabled value as off. The Beyond, Nosto and Shopify sort sources come through a
         * Provider, so only the chosen one is built, on each invoke.
         */
        @Provides
        fun getCollectionSortDataSource(
            nostoSearchIntegration: NostoSearchIntegration?,
            nostoSortDataSource: Provider<NostoSortDataSource>,
            beyondSearchIntegration: BeyondSearchIntegration?,
            beyondSortDataSource: Provider<BeyondSortDataSource>,
            shopifyCollectionSortDataSource: Provider<ShopifyCollectionSortDataSource>
        ): CollectionSortDataSourceInterface.Factory = object : CollectionSortDataSourceInterface.Factory {
            // The choice is made on every invoke rather than once at injection, and isCollection
            // plays no part in it.
            override fun invoke(isCollection: Boolean): CollectionSortDataSourceInterface = when {
                beyondSearchIntegration?.enabled.orFalse() -> beyondSortDataSource.get()
                nostoSearchIntegration?.enabled.orFalse() -> nostoSortDataSource.get()
                // The Fast Simon, SearchSpring and Culture Kings sort sources are constructed anew
                // on each invoke that selects them.
                FastSimonSortDataSource.isEnabled() -> FastSimonSortDataSource()
                SearchSpringSortDataSource.isEnabled() -> SearchSpringSortDataSource()
                // With none of the above enabled, collections sort through the Storefront API; no
                // other Algolia sort source is tried here.
                CultureKingsAlgoliaCollectionSortDataSource.isEnabled() -> CultureKingsAlgoliaCollectionSortDataSource()
                else -> shopifyCollectionSortDataSource.get()
            }
        }

        /**
         * The Beyond, Nosto and Shopify Search & Discovery filter sources are injected directly,
         * so all three are built whenever this factory is provided, even when another provider is
         * chosen.
         */
        @Provides
        fun providesFilterDataSource(
            beyondSearchFilterDataSource: BeyondSearchFilterDataSource,
            nostoSearchFilterDataSource: NostoSearchFilterDataSource,
            shopifySearchAndDiscoveryFilterDataSource: ShopifySearchAndDiscoveryFilterDataSource
        ): FilterDataSourceInterface.Factory = FilterDataSourceInterface.Factory { isCollection ->
            when {
                // As with sort, the first enabled provider wins and the choice is repeated on each
                // invoke.
                beyondSearchFilterDataSource.isEnabled() -> beyondSearchFilterDataSource
                nostoSearchFilterDataSource.isEnabled -> nostoSearchFilterDataSource
                FastSimonFilterDataSource.isEnabled() -> FastSimonFilterDataSource
                SearchSpringSortDataSource.isEnabled() -> SearchSpringFilterDataSource()
                // The Culture Kings and SearchSpring filter sources are constructed per invoke,
                // while Fast Simon, Fashion Nova and Urban Planet are returned as single shared
                // instances.
                CultureKingsAlgoliaFilterDataSource.isEnabled() -> CultureKingsAlgoliaFilterDataSource()
                FashionNovaAlgoliaFilterDataSource.isEnabled() -> FashionNovaAlgoliaFilterDataSource
                UrbanPlanetAlgoliaFilterDataSource.isEnabled() -> UrbanPlanetAlgoliaFilterDataSource
                else -> DefaultAlgoliaFilterDataSource(isCollection).takeIf { it.isEnabled() }
                    ?: if (shopifySearchAndDiscoveryFilterDataSource.isEnabled()) {
                        // Reached only when DefaultAlgoliaFilterDataSource, built with this call's
                        // isCollection, reports itself disabled; the Search & Discovery source is
                        // then used when its own isEnabled is true.
                        shopifySearchAndDiscoveryFilterDataSource
                    } else {
                        // Otherwise filtering falls back to the tag-based ShopifyFilterDataSource.
                        ShopifyFilterDataSource
                    }
            }
        }

        /**
         * Unlike the sort and filter factories, this chooses one search source each time Dagger
         * resolves it. The Shopify Search & Discovery source comes through a Provider, so it is
         * built only when the feature flag selects it.
         */
        @Provides
        fun providesSearchDataSource(
            beyondSearchDataSource: BeyondSearchDataSource,
            nostoSearch: NostoSearch,
            shopifySearchDataSource: Provider<ShopifySearchDataSource>,
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface
        ): SearchDataSourceInterface = when {
            beyondSearchDataSource.isEnabled() -> beyondSearchDataSource
            nostoSearch.isEnabled() -> nostoSearch
            FastSimonDataSource.isEnabled -> FastSimonDataSource
            SearchSpringDataSource.isEnabled() -> SearchSpringDataSource
            else -> SearchaniseDataSource().takeIf { it.isEnabled }
                ?: algoliaSearchDataSource()
                ?: if (launchDarklyFeatureFlag.isShopifyNativeSearchFilteringEnabled()) {
                    // Reached when neither Searchanise nor any Algolia variant is enabled; the
                    // native search filtering flag picks Storefront search with filters here.
                    shopifySearchDataSource.get()
                } else {
                    // With the flag off, search runs through the tag-based Shopify source, created
                    // anew on each resolution.
                    ShopifyTagBasedSearchDataSource()
                }
        }

        /**
         * Returns null when no Algolia variant is enabled, which lets the elvis chain in
         * providesSearchDataSource continue to Shopify; the Culture Kings variant is checked
         * before the generic one.
         */
        private fun algoliaSearchDataSource(): SearchDataSourceInterface? = when {
            CultureKingsAlgoliaSearchDataSource.isEnabled() -> CultureKingsAlgoliaSearchDataSource()
            AlgoliaSearchDataSource.isEnabled() -> AlgoliaSearchDataSource
            else -> null
        }

        /**
         * Returns null when no recommendation provider is enabled, so injection sites receive a
         * nullable source and must cope with having no recommendations; unlike search, there is no
         * Searchanise or tag-based Shopify fallback.
         */
        @Provides
        fun providesSearchRecommendationsDataSource(
            beyondSearchRecommendation: BeyondSearchRecommendations,
            nostoSearchRecommendations: NostoSearchRecommendations,
            shopifySearchAndDiscoveryRecommendationsDataSource: ShopifySearchAndDiscoveryRecommendationsDataSource,
            cultureKingsAlgoliaSearchRecommendationsDataSource: CultureKingsAlgoliaSearchRecommendationsDataSource
        ): SearchRecommendationsDataSourceInterface? = when {
            beyondSearchRecommendation.isEnabled() -> beyondSearchRecommendation
            nostoSearchRecommendations.isEnabled() -> nostoSearchRecommendations
            FastSimonSearchRecommendationsDataSource.isEnabled() -> FastSimonSearchRecommendationsDataSource()
            SearchSpringSearchRecommendationsDataSource.isEnabled() -> SearchSpringSearchRecommendationsDataSource()
            // The injected Culture Kings recommendations source is checked before the generic
            // Algolia one, whose single shared instance is returned.
            cultureKingsAlgoliaSearchRecommendationsDataSource.isEnabled() -> cultureKingsAlgoliaSearchRecommendationsDataSource
            AlgoliaSearchRecommendationsDataSource.isEnabled() -> AlgoliaSearchRecommendationsDataSource
            // Shopify Search & Discovery recommendations come last and are used only if their own
            // isEnabled is true.
            shopifySearchAndDiscoveryRecommendationsDataSource.isEnabled() -> shopifySearchAndDiscoveryRecommendationsDataSource
            else -> null
        }

        /**
         * A new helper for each injection.
         */
        @Provides
        fun providesCultureKingsAlgoliaHelper(): CultureKingsAlgoliaHelper = CultureKingsAlgoliaHelper()

        /**
         * searchProducts is handed over as a function reference, so its parameter list has to
         * match the source's searchQueryBuilder type.
         */
        @Provides
        fun providesShopifySearchDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
            shopifyHelper: ShopifyHelperInterface,
            logHelper: LogHelperInterface
        ): ShopifySearchDataSource = ShopifySearchDataSource(
            logger = logHelper,
            launchDarklyFeatureFlag = launchDarklyFeatureFlag,
            shopifyHelper = shopifyHelper,
            searchQueryBuilder = SearchStorefrontQueries::searchProducts
        )

        /**
         * collectionProducts serves here as the product query and also backs
         * ShopifyCollectionSortDataSource, so filtered and sorted collection pages request the
         * same fields.
         */
        @Provides
        fun providesShopifySearchAndDiscoveryFilterDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
            shopifyHelper: ShopifyHelperInterface,
            logHelper: LogHelperInterface,
            rawIdHelper: RawIdHelperInterface,
            belvirexConfiguration: BelvirexConfigurationInterface
        ): ShopifySearchAndDiscoveryFilterDataSource = ShopifySearchAndDiscoveryFilterDataSource(
            launchDarklyFeatureFlag = launchDarklyFeatureFlag,
            logger = logHelper,
            shopifyHelper = shopifyHelper,
            rawIdHelper = rawIdHelper,
            belvirexConfigurationInterface = belvirexConfiguration,
            productQueryBuilder = SearchStorefrontQueries::collectionProducts,
            collectionFilterQueryBuilder = SearchStorefrontQueries::collectionFilters,
            searchFilterQueryBuilder = SearchStorefrontQueries::searchFilters
        )

        /**
         * Recommendations come from Storefront predictive search through predictiveSearch.
         */
        @Provides
        fun providesShopifySearchAndDiscoveryRecommendationsDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
            shopifyHelper: ShopifyHelperInterface
        ): ShopifySearchAndDiscoveryRecommendationsDataSource = ShopifySearchAndDiscoveryRecommendationsDataSource(
            launchDarklyFeatureFlag = launchDarklyFeatureFlag,
            shopifyHelper = shopifyHelper,
            searchQueryBuilder = SearchStorefrontQueries::predictiveSearch
        )

        /**
         * collectionQueryBuilder expects exactly collectionProducts' parameters: id, page size,
         * cursor, sort key, reverse flag and filters.
         */
        @Provides
        fun providesShopifyCollectionSortDataSource(
            launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface,
            shopifyHelper: ShopifyHelperInterface,
            resourceRepository: ResourceRepositoryInterface,
            rawIdHelper: RawIdHelperInterface
        ): ShopifyCollectionSortDataSource = ShopifyCollectionSortDataSource(
            launchDarklyFeatureFlag = launchDarklyFeatureFlag,
            shopifyHelper = shopifyHelper,
            resourceRepository = resourceRepository,
            rawIdHelper = rawIdHelper,
            collectionQueryBuilder = SearchStorefrontQueries::collectionProducts
        )
    }
}
