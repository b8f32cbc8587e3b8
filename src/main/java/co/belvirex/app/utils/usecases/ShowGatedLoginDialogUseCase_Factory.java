/*
 * Creates ShowGatedLoginDialogUseCase objects for Dagger from three Providers, one per constructor
 * parameter. get() asks each provider for a value on every call and hands the values to
 * newInstance, so every get() returns a new use case. create and newInstance let callers build the
 * factory or the use case directly.
 */
package co.belvirex.app.utils.usecases;

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface;
import co.belvirex.commonui.extensions.themes.ThemeV2Colors;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ShowGatedLoginDialogUseCase_Factory implements Factory<ShowGatedLoginDialogUseCase> {
  // Providers are kept rather than values, so the values are drawn only when get() runs.
  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider;

  private final Provider<ThemeV2Colors> themeV2ColorsProvider;

  public ShowGatedLoginDialogUseCase_Factory(Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.shopifyStoreRepositoryProvider = shopifyStoreRepositoryProvider;
    this.themeV2ColorsProvider = themeV2ColorsProvider;
  }

  @Override
  public ShowGatedLoginDialogUseCase get() {
    // Arguments go in the constructor's order: resources, store, then theme colours.
    return newInstance(resourceRepositoryProvider.get(), shopifyStoreRepositoryProvider.get(), themeV2ColorsProvider.get());
  }

  // Static counterpart of the constructor, taking the same providers.
  public static ShowGatedLoginDialogUseCase_Factory create(Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<ShopifyStoreRepositoryInterface> shopifyStoreRepositoryProvider,
      Provider<ThemeV2Colors> themeV2ColorsProvider) {
    return new ShowGatedLoginDialogUseCase_Factory(resourceRepositoryProvider, shopifyStoreRepositoryProvider, themeV2ColorsProvider);
  }

  // Calls the constructor directly with the given values, bypassing the providers.
  public static ShowGatedLoginDialogUseCase newInstance(ResourceRepositoryInterface resourceRepository, ShopifyStoreRepositoryInterface shopifyStoreRepository, ThemeV2Colors themeV2Colors) {
    return new ShowGatedLoginDialogUseCase(resourceRepository, shopifyStoreRepository, themeV2Colors);
  }
}
