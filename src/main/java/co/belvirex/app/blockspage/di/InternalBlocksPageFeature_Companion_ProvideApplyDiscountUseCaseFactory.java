/*
 * Dagger factory that exposes the ApplyDiscountUseCase from InternalBlocksPageFeature's companion
 * provider method. Every get calls that method again, with no caching at this level.
 */
package co.belvirex.app.blockspage.di;

import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory implements Factory<ApplyDiscountUseCase> {
  @Override
  public ApplyDiscountUseCase get() {
    return provideApplyDiscountUseCase();
  }

  public static InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApplyDiscountUseCase provideApplyDiscountUseCase() {
    // checkNotNullFromProvides throws a NullPointerException if the provider method returns null,
    // so the use case is never injected as null.
    return Preconditions.checkNotNullFromProvides(InternalBlocksPageFeature.Companion.provideApplyDiscountUseCase());
  }

  /**
   * Holder class: the JVM creates the single factory on first access, thread-safely and without
   * locks.
   */
  private static final class InstanceHolder {
    private static final InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory INSTANCE = new InternalBlocksPageFeature_Companion_ProvideApplyDiscountUseCaseFactory();
  }
}
