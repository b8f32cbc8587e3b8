/*
 * Dagger factory that builds an AccountLegalDisclaimerUseCase from a resource, a versions and an
 * app-config repository. The component calls create once with the three providers, then get
 * whenever the use case is injected. get resolves each provider at that moment and passes the
 * results to newInstance in constructor order. Every call to get constructs a new use case;
 * whether the repositories inside it are shared depends only on how their providers are scoped.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountLegalDisclaimerUseCase_Factory implements Factory<AccountLegalDisclaimerUseCase> {
  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  private final Provider<VersionsRepositoryInterface> versionsRepositoryProvider;

  private final Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider;

  public AccountLegalDisclaimerUseCase_Factory(Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.versionsRepositoryProvider = versionsRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public AccountLegalDisclaimerUseCase get() {
    // Providers are resolved here, not in the constructor, so no repository is looked up until a
    // use case is actually requested.
    return newInstance(resourceRepositoryProvider.get(), versionsRepositoryProvider.get(), appConfigRepositoryProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them, so wiring the graph has no side effects.
   */
  public static AccountLegalDisclaimerUseCase_Factory create(Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<AppConfigRepositoryInterface> appConfigRepositoryProvider) {
    return new AccountLegalDisclaimerUseCase_Factory(resourceRepositoryProvider, versionsRepositoryProvider, appConfigRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three repositories build the use case without providers;
   * get goes through it as well.
   */
  public static AccountLegalDisclaimerUseCase newInstance(ResourceRepositoryInterface resourceRepository,
      VersionsRepositoryInterface versionsRepository,
      AppConfigRepositoryInterface appConfigRepository) {
    return new AccountLegalDisclaimerUseCase(resourceRepository, versionsRepository, appConfigRepository);
  }
}
