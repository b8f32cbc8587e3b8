/*
 * Supplies UserRepositoryInterface to the Dagger graph, delegating each get() to
 * UserModule.Companion.providesUserRepository.
 */
package co.belvirex.app.di.app;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class UserModule_Companion_ProvidesUserRepositoryFactory implements Factory<UserRepositoryInterface> {
  @Override
  public UserRepositoryInterface get() {
    return providesUserRepository();
  }

  public static UserModule_Companion_ProvidesUserRepositoryFactory create() {
    // The factory is stateless, so all callers share one instance, created lazily by the holder
    // class.
    return InstanceHolder.INSTANCE;
  }

  public static UserRepositoryInterface providesUserRepository() {
    // Throws NullPointerException if the module returns null instead of a repository.
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.providesUserRepository());
  }

  private static final class InstanceHolder {
    /**
     * Class initialization makes this line run only once.
     */
    private static final UserModule_Companion_ProvidesUserRepositoryFactory INSTANCE = new UserModule_Companion_ProvidesUserRepositoryFactory();
  }
}
