/*
 * Builds the repository that links the signed-in customer to this device on the backend. Its five
 * dependencies are the preferences helper, the data source for customer records, the app switch
 * repository, the analytics helper and the logger. get reads them all on each call and passes them
 * to newInstance, which only calls the UserParseRepository constructor.
 */
package co.belvirex.app.account.utils.repositories;

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds nothing but its providers, so the same factory may be shared.
 */
public final class UserParseRepository_Factory implements Factory<UserParseRepository> {
  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<UserParseDataSourceInterface> userParseDataSourceProvider;

  private final Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public UserParseRepository_Factory(Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserParseDataSourceInterface> userParseDataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userParseDataSourceProvider = userParseDataSourceProvider;
    this.appSwitchRepositoryProvider = appSwitchRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserParseRepository get() {
    // Each call makes a new repository; the providers are read in the order of the constructor's
    // parameters.
    return newInstance(preferencesHelperProvider.get(), userParseDataSourceProvider.get(), appSwitchRepositoryProvider.get(), analyticsHelperProvider.get(), loggerProvider.get());
  }

  public static UserParseRepository_Factory create(Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<UserParseDataSourceInterface> userParseDataSourceProvider,
      Provider<AppSwitchRepositoryInterface> appSwitchRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<LogHelperInterface> loggerProvider) {
    // Same as calling the public constructor; no checks are made on the providers.
    return new UserParseRepository_Factory(preferencesHelperProvider, userParseDataSourceProvider, appSwitchRepositoryProvider, analyticsHelperProvider, loggerProvider);
  }

  /**
   * Callers that already hold the five dependencies can use this directly instead of a factory;
   * the argument order must match the repository's constructor.
   */
  public static UserParseRepository newInstance(PreferencesHelperInterface preferencesHelper,
      UserParseDataSourceInterface userParseDataSource,
      AppSwitchRepositoryInterface appSwitchRepository,
      AnalyticsInterface analyticsHelper,
      LogHelperInterface logger) {
    return new UserParseRepository(preferencesHelper, userParseDataSource, appSwitchRepository, analyticsHelper, logger);
  }
}
