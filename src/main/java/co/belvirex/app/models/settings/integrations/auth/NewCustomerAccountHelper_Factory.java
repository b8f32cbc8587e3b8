/*
 * A Dagger factory that builds a NewCustomerAccountHelper from three providers, asking each one
 * for its dependency when a helper is requested. Each get creates a new helper through the
 * constructor, apart from the helper's own getInstance singleton.
 */
package co.belvirex.app.models.settings.integrations.auth;

import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewCustomerAccountHelper_Factory implements Factory<NewCustomerAccountHelper> {
  /**
   * The providers themselves are kept, not their values, so dependencies are fetched again on
   * every get.
   */
  private final Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider;

  private final Provider<IntegrationHelper> integrationHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public NewCustomerAccountHelper_Factory(
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.integrationHelperProvider = integrationHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NewCustomerAccountHelper get() {
    // The arguments follow the constructor's order: feature flags, then integrations, then the
    // user repository.
    return newInstance(featureFlagRepositoryProvider.get(), integrationHelperProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static NewCustomerAccountHelper_Factory create(
      Provider<FeatureFlagRepositoryInterface> featureFlagRepositoryProvider,
      Provider<IntegrationHelper> integrationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new NewCustomerAccountHelper_Factory(featureFlagRepositoryProvider, integrationHelperProvider, userRepositoryProvider);
  }

  /**
   * Builds a helper directly from dependencies that are already resolved, without going through
   * providers.
   */
  public static NewCustomerAccountHelper newInstance(FeatureFlagRepositoryInterface featureFlagRepository,
      IntegrationHelper integrationHelper, UserRepositoryInterface userRepository) {
    return new NewCustomerAccountHelper(featureFlagRepository, integrationHelper, userRepository);
  }
}
