/*
 * Supplies RemoveCustomBlockCartItemsUseCase instances for Dagger from four providers: cart
 * repository, custom-block cart items helper, analytics and checkout repository. The factory
 * stores them when it is made. Each get() draws one value from every provider, in that order, and
 * builds the use case through newInstance, so repeated calls give separate use cases.
 */
package co.belvirex.app.utils.usecases.customblock;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.CustomBlockCartItemsHelper;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RemoveCustomBlockCartItemsUseCase_Factory implements Factory<RemoveCustomBlockCartItemsUseCase> {
  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider;

  // Typed as AnalyticsInterface, so any binding of that interface is accepted here.
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  public RemoveCustomBlockCartItemsUseCase_Factory(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customBlockCartItemsHelperProvider = customBlockCartItemsHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
  }

  @Override
  public RemoveCustomBlockCartItemsUseCase get() {
    // If a provider throws, the exception leaves get() and no use case is made, although the
    // providers before it have already been read.
    return newInstance(cartRepositoryProvider.get(), customBlockCartItemsHelperProvider.get(), analyticsHelperProvider.get(), checkoutRepositoryProvider.get());
  }

  public static RemoveCustomBlockCartItemsUseCase_Factory create(Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<CustomBlockCartItemsHelper> customBlockCartItemsHelperProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider) {
    return new RemoveCustomBlockCartItemsUseCase_Factory(cartRepositoryProvider, customBlockCartItemsHelperProvider, analyticsHelperProvider, checkoutRepositoryProvider);
  }

  // Passes the arguments to the constructor by position. All four are different types, so swapping
  // two of them would fail to compile rather than wire the wrong dependency.
  public static RemoveCustomBlockCartItemsUseCase newInstance(CartRepositoryInterface cartRepository, CustomBlockCartItemsHelper customBlockCartItemsHelper, AnalyticsInterface analyticsHelper, CheckoutRepositoryInterface checkoutRepository) {
    return new RemoveCustomBlockCartItemsUseCase(cartRepository, customBlockCartItemsHelper, analyticsHelper, checkoutRepository);
  }
}
