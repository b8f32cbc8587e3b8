/*
 * Supplies the use case that toggles user tracking, built by InternalAccountFeature.Companion from
 * the analytics helper, the preferences helper and the Branch integration helper. get reads all
 * three providers each time it is called and passes them through the static
 * providesToggleUserTrackingUseCase. A component may also call that method directly with instances
 * it already has.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;
import co.belvirex.app.utils.helpers.PreferencesHelperInterface;
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory implements Factory<ToggleUserTrackingUseCaseInterface> {
  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<PreferencesHelperInterface> preferencesHelperProvider;

  private final Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider;

  public InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory(Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.branchIntegrationHelperProvider = branchIntegrationHelperProvider;
  }

  @Override
  public ToggleUserTrackingUseCaseInterface get() {
    // Providers are read in constructor order; a change to the companion's parameter list needs
    // the same change here, in the constructor and in create.
    return providesToggleUserTrackingUseCase(analyticsHelperProvider.get(), preferencesHelperProvider.get(), branchIntegrationHelperProvider.get());
  }

  public static InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory create(Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<PreferencesHelperInterface> preferencesHelperProvider,
      Provider<BranchIntegrationHelperInterface> branchIntegrationHelperProvider) {
    // Returns a new factory on each call; the factory keeps no state besides its providers.
    return new InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory(analyticsHelperProvider, preferencesHelperProvider, branchIntegrationHelperProvider);
  }

  public static ToggleUserTrackingUseCaseInterface providesToggleUserTrackingUseCase(AnalyticsInterface analyticsHelper,
      PreferencesHelperInterface preferencesHelper,
      BranchIntegrationHelperInterface branchIntegrationHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesToggleUserTrackingUseCase(analyticsHelper, preferencesHelper, branchIntegrationHelper));
  }
}
