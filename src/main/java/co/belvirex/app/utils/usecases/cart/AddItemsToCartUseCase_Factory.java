/*
 * Builds AddItemsToCartUseCase instances for Dagger from three providers, one for each constructor
 * dependency. The providers are only stored when the factory is made. Each get() then asks every
 * provider for a value and passes the three to newInstance, so each call builds a separate use
 * case. Whether its repositories and analytics helper are shared depends on the providers' own
 * bindings.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AddItemsToCartUseCase_Factory implements Factory<AddItemsToCartUseCase> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  // Only keeps the providers: none of them is called until get().
  public AddItemsToCartUseCase_Factory(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AddItemsToCartUseCase get() {
    // Reads the providers in constructor order: cart repository, checkout repository, analytics
    // helper.
    return newInstance(cartRepositoryProvider.get(), checkoutRepositoryProvider.get(), analyticsHelperProvider.get());
  }

  public static AddItemsToCartUseCase_Factory create(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider) {
    return new AddItemsToCartUseCase_Factory(cartRepositoryProvider, checkoutRepositoryProvider, analyticsHelperProvider);
  }

  // Passes the arguments by position in the Kotlin constructor's order. The three are distinct
  // interface types, so swapping any two would not compile.
  public static AddItemsToCartUseCase newInstance(CartRepositoryInterface cartRepository, CheckoutRepositoryInterface checkoutRepository, AnalyticsInterface analyticsHelper) {
    return new AddItemsToCartUseCase(cartRepository, checkoutRepository, analyticsHelper);
  }
}
