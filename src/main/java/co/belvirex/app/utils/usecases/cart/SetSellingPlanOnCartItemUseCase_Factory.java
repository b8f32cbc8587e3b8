/*
 * Supplies SetSellingPlanOnCartItemUseCase to Dagger. It keeps one Provider per constructor
 * parameter, and each get() reads both providers and builds a new use case through newInstance.
 */
package co.belvirex.app.utils.usecases.cart;

import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class SetSellingPlanOnCartItemUseCase_Factory implements Factory<SetSellingPlanOnCartItemUseCase> {
  // Held as providers, so values are taken only when get() runs.
  private final Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  // Stores the providers without calling them.
  public SetSellingPlanOnCartItemUseCase_Factory(Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.subscriptionProductsRepositoryProvider = subscriptionProductsRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SetSellingPlanOnCartItemUseCase get() {
    // Repository first, then logger, matching the constructor's parameter order.
    return newInstance(subscriptionProductsRepositoryProvider.get(), loggerProvider.get());
  }

  // Static way to build the factory from the same two providers.
  public static SetSellingPlanOnCartItemUseCase_Factory create(Provider<SubscriptionProductsRepositoryInterface> subscriptionProductsRepositoryProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new SetSellingPlanOnCartItemUseCase_Factory(subscriptionProductsRepositoryProvider, loggerProvider);
  }

  // Builds the use case straight from given values, without providers.
  public static SetSellingPlanOnCartItemUseCase newInstance(SubscriptionProductsRepositoryInterface subscriptionProductsRepository, LogHelperInterface logger) {
    return new SetSellingPlanOnCartItemUseCase(subscriptionProductsRepository, logger);
  }
}
