/*
 * Supplies CustomBlockCartItemsHelper objects through Dagger's Factory contract. create or the
 * constructor stores two dependency providers, and each call to get asks both providers for a
 * value and passes them to newInstance, which calls the helper's constructor.
 */
package co.belvirex.app.utils.helpers;

import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface;
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class CustomBlockCartItemsHelper_Factory implements Factory<CustomBlockCartItemsHelper> {
  private final Provider<VariantsDataSourceInterface> variantsDataSourceProvider;

  private final Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider;

  public CustomBlockCartItemsHelper_Factory(Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider) {
    this.variantsDataSourceProvider = variantsDataSourceProvider;
    this.setSellingPlanOnCartItemUseCaseProvider = setSellingPlanOnCartItemUseCaseProvider;
  }

  @Override
  public CustomBlockCartItemsHelper get() {
    // The providers are asked only here, so each get sees whatever instance the providers hand out
    // at that moment, and no dependency is resolved at construction.
    return newInstance(variantsDataSourceProvider.get(), setSellingPlanOnCartItemUseCaseProvider.get());
  }

  public static CustomBlockCartItemsHelper_Factory create(Provider<VariantsDataSourceInterface> variantsDataSourceProvider,
      Provider<SetSellingPlanOnCartItemUseCase> setSellingPlanOnCartItemUseCaseProvider) {
    return new CustomBlockCartItemsHelper_Factory(variantsDataSourceProvider, setSellingPlanOnCartItemUseCaseProvider);
  }

  // Builds the helper directly from dependencies the caller already holds, with no providers
  // involved.
  public static CustomBlockCartItemsHelper newInstance(VariantsDataSourceInterface variantsDataSource, SetSellingPlanOnCartItemUseCase setSellingPlanOnCartItemUseCase) {
    return new CustomBlockCartItemsHelper(variantsDataSource, setSellingPlanOnCartItemUseCase);
  }
}
