/*
 * Dagger factory for ShopifyAuthenticateUserUseCase, which needs only the user repository; every
 * get resolves the repository and constructs a new use case.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShopifyAuthenticateUserUseCase_Factory implements Factory<ShopifyAuthenticateUserUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  public ShopifyAuthenticateUserUseCase_Factory(Provider<UserRepositoryInterface> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ShopifyAuthenticateUserUseCase get() {
    // The repository is resolved when get is called, not when the factory is created.
    return newInstance(userRepositoryProvider.get());
  }

  public static ShopifyAuthenticateUserUseCase_Factory create(Provider<UserRepositoryInterface> userRepositoryProvider) {
    return new ShopifyAuthenticateUserUseCase_Factory(userRepositoryProvider);
  }

  public static ShopifyAuthenticateUserUseCase newInstance(UserRepositoryInterface userRepository) {
    return new ShopifyAuthenticateUserUseCase(userRepository);
  }
}
