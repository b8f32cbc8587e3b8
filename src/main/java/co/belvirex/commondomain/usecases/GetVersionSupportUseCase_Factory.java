/*
 * Dagger's provider for GetVersionSupportUseCase, whose constructor takes no arguments; every
 * get() builds a new instance.
 */
package co.belvirex.commondomain.usecases;

import dagger.internal.Factory;

public final class GetVersionSupportUseCase_Factory implements Factory<GetVersionSupportUseCase> {
  @Override
  public GetVersionSupportUseCase get() {
    return newInstance();
  }

  public static GetVersionSupportUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetVersionSupportUseCase newInstance() {
    return new GetVersionSupportUseCase();
  }

  /**
   * Loaded on the first create(), so the single shared factory is built lazily by class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final GetVersionSupportUseCase_Factory INSTANCE = new GetVersionSupportUseCase_Factory();
  }
}
