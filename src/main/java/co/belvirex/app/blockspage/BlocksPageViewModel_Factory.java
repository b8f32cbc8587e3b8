/*
 * Builds BlocksPageViewModel instances for a dagger graph from sixteen dependencies. The
 * constructor, or the static create with the same parameter list, stores one Provider per
 * dependency. Each get() asks every provider for a value in declaration order and hands the values
 * to newInstance, which calls the view model's constructor with the same arguments in the same
 * order. newInstance can also be called directly with ready values, without any providers. Nothing
 * is cached here, so each get() yields a new view model; whether its dependencies are shared
 * depends on how each provider is bound.
 */
package co.belvirex.app.blockspage;

import co.belvirex.app.blockspage.di.BlocksPageCacheInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase;
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commondomain.interfaces.AddToCartFromCustomBlockUseCaseInterface;
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface;
import co.belvirex.commondomain.interfaces.RemoveCustomBlockCartItemsUseCaseInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface;
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

// Providers are taken as Provider<? extends T>: the graph hands over factories of the bound implementations.
public final class BlocksPageViewModel_Factory implements Factory<BlocksPageViewModel> {
  /**
   * The fields hold providers rather than values so that every get() draws its dependencies at
   * that moment. Their declaration order mirrors the constructor, create and newInstance parameter
   * lists.
   */
  private final Provider<? extends AnalyticsInterface> analyticsHelperProvider;

  private final Provider<? extends PagesRepositoryInterface> pageRepositoryProvider;

  private final Provider<? extends ProductsDataSourceInterface> productsDataSourceProvider;

  private final Provider<? extends ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<? extends BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<? extends LogHelperInterface> loggerProvider;

  private final Provider<? extends AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider;

  private final Provider<? extends RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider;

  /**
   * InternalBlocksPageFeature supplies this type through a method that constructs a new
   * ApplyDiscountUseCase with no arguments on each call. RemoveDiscountsUseCase below is supplied
   * the same way.
   */
  private final Provider<? extends ApplyDiscountUseCase> applyDiscountUseCaseProvider;

  private final Provider<? extends RemoveDiscountsUseCase> removeDiscountsUseCaseProvider;

  private final Provider<? extends GetVersionSupportUseCaseInterface> getVersionSupportUseCaseProvider;

  /**
   * InternalBlocksPageFeature binds this interface to BlocksPageCache. Whether view models built
   * by separate get() calls share one cache therefore depends on that binding's scope, not on this
   * class.
   */
  private final Provider<? extends BlocksPageCacheInterface> blocksPageCacheProvider;

  private final Provider<? extends UserRepositoryInterface> userRepositoryProvider;

  private final Provider<? extends ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider;

  /**
   * InternalBlocksPageFeature provides this interface as the GatedLoginRepository reference
   * itself, not as a newly constructed object.
   */
  private final Provider<? extends GatedLoginRepositoryInterface> gatedLoginRepositoryProvider;

  private final Provider<? extends FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  /**
   * Only stores the providers. No provider is called until get(), so creating the factory
   * constructs none of the view model's dependencies.
   */
  public BlocksPageViewModel_Factory(Provider<? extends AnalyticsInterface> analyticsHelperProvider,
      Provider<? extends PagesRepositoryInterface> pageRepositoryProvider,
      Provider<? extends ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<? extends ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<? extends BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<? extends LogHelperInterface> loggerProvider,
      Provider<? extends AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<? extends RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<? extends ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<? extends RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<? extends GetVersionSupportUseCaseInterface> getVersionSupportUseCaseProvider,
      Provider<? extends BlocksPageCacheInterface> blocksPageCacheProvider,
      Provider<? extends UserRepositoryInterface> userRepositoryProvider,
      Provider<? extends ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider,
      Provider<? extends GatedLoginRepositoryInterface> gatedLoginRepositoryProvider,
      Provider<? extends FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pageRepositoryProvider = pageRepositoryProvider;
    this.productsDataSourceProvider = productsDataSourceProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.loggerProvider = loggerProvider;
    this.addToCartFromCustomBlockUseCaseProvider = addToCartFromCustomBlockUseCaseProvider;
    this.removeCustomBlockCartItemsUseCaseProvider = removeCustomBlockCartItemsUseCaseProvider;
    this.applyDiscountUseCaseProvider = applyDiscountUseCaseProvider;
    this.removeDiscountsUseCaseProvider = removeDiscountsUseCaseProvider;
    this.getVersionSupportUseCaseProvider = getVersionSupportUseCaseProvider;
    this.blocksPageCacheProvider = blocksPageCacheProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.showGatedLoginDialogUseCaseProvider = showGatedLoginDialogUseCaseProvider;
    this.gatedLoginRepositoryProvider = gatedLoginRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  /**
   * Runs the full chain on every invocation: sixteen provider calls, then one constructor call.
   */
  @Override
  public BlocksPageViewModel get() {
    // Providers are asked left to right. If one throws, construction stops before newInstance
    // runs, and the providers after it are never called.
    return newInstance(analyticsHelperProvider.get(), pageRepositoryProvider.get(), productsDataSourceProvider.get(), resourceRepositoryProvider.get(), belvirexConfigurationProvider.get(), loggerProvider.get(), addToCartFromCustomBlockUseCaseProvider.get(), removeCustomBlockCartItemsUseCaseProvider.get(), applyDiscountUseCaseProvider.get(), removeDiscountsUseCaseProvider.get(), getVersionSupportUseCaseProvider.get(), blocksPageCacheProvider.get(), userRepositoryProvider.get(), showGatedLoginDialogUseCaseProvider.get(), gatedLoginRepositoryProvider.get(), featureFlagRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same sixteen providers in the same order.
   * The returned factory can be asked for any number of view models.
   */
  public static BlocksPageViewModel_Factory create(Provider<? extends AnalyticsInterface> analyticsHelperProvider,
      Provider<? extends PagesRepositoryInterface> pageRepositoryProvider,
      Provider<? extends ProductsDataSourceInterface> productsDataSourceProvider,
      Provider<? extends ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<? extends BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<? extends LogHelperInterface> loggerProvider,
      Provider<? extends AddToCartFromCustomBlockUseCaseInterface> addToCartFromCustomBlockUseCaseProvider,
      Provider<? extends RemoveCustomBlockCartItemsUseCaseInterface> removeCustomBlockCartItemsUseCaseProvider,
      Provider<? extends ApplyDiscountUseCase> applyDiscountUseCaseProvider,
      Provider<? extends RemoveDiscountsUseCase> removeDiscountsUseCaseProvider,
      Provider<? extends GetVersionSupportUseCaseInterface> getVersionSupportUseCaseProvider,
      Provider<? extends BlocksPageCacheInterface> blocksPageCacheProvider,
      Provider<? extends UserRepositoryInterface> userRepositoryProvider,
      Provider<? extends ShowGatedLoginDialogUseCase> showGatedLoginDialogUseCaseProvider,
      Provider<? extends GatedLoginRepositoryInterface> gatedLoginRepositoryProvider,
      Provider<? extends FeatureFlagRepositoryInterface> featureFlagRepositoryProvider) {
    return new BlocksPageViewModel_Factory(analyticsHelperProvider, pageRepositoryProvider, productsDataSourceProvider, resourceRepositoryProvider, belvirexConfigurationProvider, loggerProvider, addToCartFromCustomBlockUseCaseProvider, removeCustomBlockCartItemsUseCaseProvider, applyDiscountUseCaseProvider, removeDiscountsUseCaseProvider, getVersionSupportUseCaseProvider, blocksPageCacheProvider, userRepositoryProvider, showGatedLoginDialogUseCaseProvider, gatedLoginRepositoryProvider, featureFlagRepositoryProvider);
  }

  /**
   * Builds the view model from values the caller already holds. The argument order here must stay
   * in step with BlocksPageViewModel's constructor, because get() relies on it positionally.
   */
  public static BlocksPageViewModel newInstance(AnalyticsInterface analyticsHelper,
      PagesRepositoryInterface pageRepository,
      ProductsDataSourceInterface productsDataSource,
      ResourceRepositoryInterface resourceRepository,
      BelvirexConfigurationInterface belvirexConfiguration,
      LogHelperInterface logger,
      AddToCartFromCustomBlockUseCaseInterface addToCartFromCustomBlockUseCase,
      RemoveCustomBlockCartItemsUseCaseInterface removeCustomBlockCartItemsUseCase,
      ApplyDiscountUseCase applyDiscountUseCase,
      RemoveDiscountsUseCase removeDiscountsUseCase,
      GetVersionSupportUseCaseInterface getVersionSupportUseCase,
      BlocksPageCacheInterface blocksPageCache,
      UserRepositoryInterface userRepository,
      ShowGatedLoginDialogUseCase showGatedLoginDialogUseCase,
      GatedLoginRepositoryInterface gatedLoginRepository,
      FeatureFlagRepositoryInterface featureFlagRepository) {
    // Each call constructs a new BlocksPageViewModel; this class keeps no reference to it.
    return new BlocksPageViewModel(analyticsHelper, pageRepository, productsDataSource, resourceRepository, belvirexConfiguration, logger, addToCartFromCustomBlockUseCase, removeCustomBlockCartItemsUseCase, applyDiscountUseCase, removeDiscountsUseCase, getVersionSupportUseCase, blocksPageCache, userRepository, showGatedLoginDialogUseCase, gatedLoginRepository, featureFlagRepository);
  }
}
