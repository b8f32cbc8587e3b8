/*
 * Supplies the form validation helper of the sign-in, sign-up and forgot-password screens from
 * InternalAccountFeature.Companion, which takes no dependencies.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.helpers.ValidationHelperInterface;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalAccountFeature_Companion_ProvidesValidationHelperFactory implements Factory<ValidationHelperInterface> {
  @Override
  public ValidationHelperInterface get() {
    return providesValidationHelper();
  }

  public static InternalAccountFeature_Companion_ProvidesValidationHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidationHelperInterface providesValidationHelper() {
    // Throws a NullPointerException when the companion returns null, instead of handing null to a
    // view model.
    return Preconditions.checkNotNullFromProvides(InternalAccountFeature.Companion.providesValidationHelper());
  }

  private static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first loaded.
     */
    private static final InternalAccountFeature_Companion_ProvidesValidationHelperFactory INSTANCE = new InternalAccountFeature_Companion_ProvidesValidationHelperFactory();
  }
}
