/*
 * Dagger factory that supplies RemoveDiscountsUseCase through the provider method on
 * InternalBlocksPageFeature's companion. get defers to that method on every call and caches
 * nothing.
 */
package co.belvirex.app.blockspage.di;

import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory implements Factory<RemoveDiscountsUseCase> {
  @Override
  public RemoveDiscountsUseCase get() {
    return provideRemoveDiscountsUseCase();
  }

  public static InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoveDiscountsUseCase provideRemoveDiscountsUseCase() {
    // Fails with a NullPointerException if the provider method returns null, so injection sites
    // always receive an instance.
    return Preconditions.checkNotNullFromProvides(InternalBlocksPageFeature.Companion.provideRemoveDiscountsUseCase());
  }

  /**
   * The holder is loaded only when create is first called, so the single instance is built lazily
   * and safely across threads.
   */
  private static final class InstanceHolder {
    private static final InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory INSTANCE = new InternalBlocksPageFeature_Companion_ProvideRemoveDiscountsUseCaseFactory();
  }
}
