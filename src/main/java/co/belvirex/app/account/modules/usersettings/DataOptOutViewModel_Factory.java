/*
 * Builds the data opt-out view model from six dependencies: the versions repository, the toggle
 * user tracking use case, the preferences helper, the user repository, the resource repository and
 * an application coroutine scope. get reads every provider on each call and hands the values to
 * newInstance, which only calls the DataOptOutViewModel constructor. create and newInstance let a
 * component build the factory or the view model itself.
 */
package co.belvirex.app.account.modules.usersettings;

import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only providers, so one factory can serve any number of get calls.
 */
public final class DataOptOutViewModel_Factory implements Factory<DataOptOutViewModel> {
  private final Provider<VersionsRepositoryInterface> versionsRepositoryProvider;

  private final Provider<ToggleUserTrackingUseCaseInterface> toggleUserTrackingProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  private final Provider<ResourceRepositoryInterface> resourceRepositoryProvider;

  /**
   * The CoroutineScope this provider returns is passed unchanged as applicationScope; this class
   * never launches anything on it.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public DataOptOutViewModel_Factory(Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<ToggleUserTrackingUseCaseInterface> toggleUserTrackingProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.versionsRepositoryProvider = versionsRepositoryProvider;
    this.toggleUserTrackingProvider = toggleUserTrackingProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public DataOptOutViewModel get() {
    // Six provider reads per call, in constructor order; each call returns a new view model.
    return newInstance(versionsRepositoryProvider.get(), toggleUserTrackingProvider.get(), preferencesHelperProvider.get(), userRepositoryProvider.get(), resourceRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static DataOptOutViewModel_Factory create(Provider<VersionsRepositoryInterface> versionsRepositoryProvider,
      Provider<ToggleUserTrackingUseCaseInterface> toggleUserTrackingProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ResourceRepositoryInterface> resourceRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    // Same as calling the public constructor.
    return new DataOptOutViewModel_Factory(versionsRepositoryProvider, toggleUserTrackingProvider, preferencesHelperProvider, userRepositoryProvider, resourceRepositoryProvider, applicationScopeProvider);
  }

  /**
   * Any change to the DataOptOutViewModel constructor, in the count, type or order of its
   * parameters, has to be mirrored in the fields, the constructor, create and this method.
   */
  public static DataOptOutViewModel newInstance(VersionsRepositoryInterface versionsRepository,
      ToggleUserTrackingUseCaseInterface toggleUserTracking,
      PreferencesHelperInterface preferencesHelper,
      UserRepositoryInterface userRepository,
      ResourceRepositoryInterface resourceRepository,
      CoroutineScope applicationScope) {
    return new DataOptOutViewModel(versionsRepository, toggleUserTracking, preferencesHelper, userRepository, resourceRepository, applicationScope);
  }
}
