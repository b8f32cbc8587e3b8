/*
 * Supplies the MultipassIntegration settings without any inputs, by calling
 * InternalAccountFeature.Companion.providesMultipassIDPIntegration on each get(). Because the
 * factory has no state, one shared instance serves every caller.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import dagger.internal.Factory;

public final class InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory implements Factory<MultipassIntegration> {
  @Override
  public MultipassIntegration get() {
    return providesMultipassIDPIntegration();
  }

  public static InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory create() {
    // The holder class is initialised only when create() first runs, so the class loader makes the
    // single instance lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static MultipassIntegration providesMultipassIDPIntegration() {
    return InternalAccountFeature.Companion.providesMultipassIDPIntegration();
  }

  private static final class InstanceHolder {
    private static final InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory();
  }
}
