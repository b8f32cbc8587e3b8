/*
 * Builds AccountViewModel instances for dagger and holds one provider for each constructor
 * dependency. create wraps the providers in a factory, get resolves every provider and passes the
 * values to newInstance, and newInstance calls the constructor directly, so code that already
 * holds the dependencies can skip the providers. Nothing is cached here: each get call builds a
 * new view model, and the providers passed in decide whether its dependencies are shared between
 * calls.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.commondomain.global.BelvirexConfigurationInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  /**
   * The providers are stored unresolved and none is asked for a value until get runs, so building
   * the factory does not create any dependency.
   */
  private final Provider<ValidationHelperInterface> validationHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<CoroutineScope> authScopeProvider;

  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<NewCustomerAccountIntegration> newCustomerAccountIntegrationProvider;

  private final Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider;

  /**
   * The constructor only stores the eight providers without null-checking them, so a null provider
   * surfaces only when get dereferences it.
   */
  public AccountViewModel_Factory(Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<NewCustomerAccountIntegration> newCustomerAccountIntegrationProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider) {
    this.validationHelperProvider = validationHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.belvirexConfigurationProvider = belvirexConfigurationProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.authScopeProvider = authScopeProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.newCustomerAccountIntegrationProvider = newCustomerAccountIntegrationProvider;
    this.metafieldRepositoryProvider = metafieldRepositoryProvider;
  }

  /**
   * This is the Factory contract method that dagger calls each time it needs an AccountViewModel
   * from this binding.
   */
  @Override
  public AccountViewModel get() {
    // Each provider is called once per get, left to right in constructor order, which makes eight
    // lookups per view model. A provider that throws stops the build before the view model exists.
    return newInstance(validationHelperProvider.get(), userRepositoryProvider.get(), belvirexConfigurationProvider.get(), resourceRepositoryProvider.get(), authScopeProvider.get(), multipassIntegrationProvider.get(), newCustomerAccountIntegrationProvider.get(), metafieldRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call and takes the providers in the same order as the
   * constructor.
   */
  public static AccountViewModel_Factory create(
      Provider<ValidationHelperInterface> validationHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<BelvirexConfigurationInterface> belvirexConfigurationProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> authScopeProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<NewCustomerAccountIntegration> newCustomerAccountIntegrationProvider,
      Provider<MetafieldRepositoryInterface> metafieldRepositoryProvider) {
    return new AccountViewModel_Factory(validationHelperProvider, userRepositoryProvider, belvirexConfigurationProvider, resourceRepositoryProvider, authScopeProvider, multipassIntegrationProvider, newCustomerAccountIntegrationProvider, metafieldRepositoryProvider);
  }

  /**
   * No checks are applied here: the arguments go straight to the AccountViewModel constructor in
   * the order listed.
   */
  public static AccountViewModel newInstance(ValidationHelperInterface validationHelper,
      UserRepositoryInterface userRepository,
      BelvirexConfigurationInterface belvirexConfiguration,
      ResourceRepositoryInterface resourceRepository, CoroutineScope authScope,
      MultipassIntegration multipassIntegration,
      NewCustomerAccountIntegration newCustomerAccountIntegration,
      MetafieldRepositoryInterface metafieldRepository) {
    return new AccountViewModel(validationHelper, userRepository, belvirexConfiguration, resourceRepository, authScope, multipassIntegration, newCustomerAccountIntegration, metafieldRepository);
  }
}
