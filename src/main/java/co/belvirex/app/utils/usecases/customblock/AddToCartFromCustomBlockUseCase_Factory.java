/*
 * Supplies AddToCartFromCustomBlockUseCase instances for Dagger, wiring in the checkout
 * repository, the AddItemsToCartUseCase and the custom-block cart items helper. Making the factory
 * only stores the three providers. Each get() draws one value from each provider and passes them
 * through newInstance, so every call makes a new use case.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AddToCartFromCustomBlockUseCase_Factory implements Factory<AddToCartFromCustomBlockUseCase> {
  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  // Holds a provider rather than an instance, so each use case built gets whatever
  // AddItemsToCartUseCase the binding supplies when get() runs.
  private final Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider;

  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  public AddToCartFromCustomBlockUseCase_Factory(Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.addItemsToCartUseCaseProvider = addItemsToCartUseCaseProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
  }

  @Override
  public AddToCartFromCustomBlockUseCase get() {
    // Reads the providers in newInstance's order: checkout repository, add-items use case, helper.
    // If a provider throws, the exception leaves get() and no use case is built.
    return newInstance(checkoutRepositoryProvider.get(), addItemsToCartUseCaseProvider.get(), customBlockCartItemsHelperProvider.get());
  }

  // Static entry point equal to the constructor, for code that wires factories without calling
  // new.
  public static AddToCartFromCustomBlockUseCase_Factory create(Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AddItemsToCartUseCase> addItemsToCartUseCaseProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider) {
    return new AddToCartFromCustomBlockUseCase_Factory(checkoutRepositoryProvider, addItemsToCartUseCaseProvider, customBlockCartItemsHelperProvider);
  }

  public static AddToCartFromCustomBlockUseCase newInstance(CheckoutRepositoryInterface checkoutRepository, AddItemsToCartUseCase addItemsToCartUseCase, CustomBlockCartItemsHelper customBlockCartItemsHelper) {
    return new AddToCartFromCustomBlockUseCase(checkoutRepository, addItemsToCartUseCase, customBlockCartItemsHelper);
  }
}
