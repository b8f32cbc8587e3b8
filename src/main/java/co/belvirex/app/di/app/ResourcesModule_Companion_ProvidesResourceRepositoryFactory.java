/*
 * Supplies ResourceRepositoryInterface to the Dagger graph by delegating each get() to
 * ResourcesModule.Companion.providesResourceRepository.
 */
package co.belvirex.app.di.app;

import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class ResourcesModule_Companion_ProvidesResourceRepositoryFactory implements Factory<ResourceRepositoryInterface> {
  @Override
  public ResourceRepositoryInterface get() {
    return providesResourceRepository();
  }

  public static ResourcesModule_Companion_ProvidesResourceRepositoryFactory create() {
    // The factory is stateless, so a single instance, made lazily when InstanceHolder first loads,
    // is shared.
    return InstanceHolder.INSTANCE;
  }

  public static ResourceRepositoryInterface providesResourceRepository() {
    // A null from the module raises NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(ResourcesModule.Companion.providesResourceRepository());
  }

  private static final class InstanceHolder {
    /**
     * Static initialization runs once, so the instance is built exactly once even if the first
     * calls happen concurrently.
     */
    private static final ResourcesModule_Companion_ProvidesResourceRepositoryFactory INSTANCE = new ResourcesModule_Companion_ProvidesResourceRepositoryFactory();
  }
}
