/*
 * Supplies NewCustomerAccountIntegration to dagger by delegating to the companion's provider
 * method. The factory needs no providers, so one shared instance serves every caller.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration;

import dagger.internal.Factory;

public final class InternalAccountFeature_Companion_ProvidesNewCustomerAccountIntegrationFactory implements Factory<NewCustomerAccountIntegration> {
  @Override
  public NewCustomerAccountIntegration get() {
    return providesNewCustomerAccountIntegration();
  }

  public static InternalAccountFeature_Companion_ProvidesNewCustomerAccountIntegrationFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static NewCustomerAccountIntegration providesNewCustomerAccountIntegration() {
    return InternalAccountFeature.Companion.providesNewCustomerAccountIntegration();
  }

  /**
   * In this holder idiom the JVM initializes INSTANCE once, lazily on the first create call, and
   * class initialization makes that thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesNewCustomerAccountIntegrationFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesNewCustomerAccountIntegrationFactory();
  }
}
