/*
 * Dagger factory for ShopifyCreateUserAndAuthenticateUseCase, the store-side path that creates the
 * account and then signs in. get resolves the user repository and a
 * ShopifyAuthenticateUserUseCase, then constructs a new use case around both. The sign-in use case
 * comes from its own provider, so the graph decides whether it is shared with
 * AuthenticateUserUseCase.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ShopifyCreateUserAndAuthenticateUseCase_Factory implements Factory<ShopifyCreateUserAndAuthenticateUseCase> {
  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  /**
   * Supplies the sign-in step that runs after the account is created; the creation step talks to
   * the repository directly.
   */
  private final Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

  public ShopifyCreateUserAndAuthenticateUseCase_Factory(Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.shopifyAuthenticateUserUseCaseProvider = shopifyAuthenticateUserUseCaseProvider;
  }

  @Override
  public ShopifyCreateUserAndAuthenticateUseCase get() {
    // Both dependencies are resolved on every get, so each use case may receive fresh instances if
    // the providers are unscoped.
    return newInstance(userRepositoryProvider.get(), shopifyAuthenticateUserUseCaseProvider.get());
  }

  public static ShopifyCreateUserAndAuthenticateUseCase_Factory create(Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    return new ShopifyCreateUserAndAuthenticateUseCase_Factory(userRepositoryProvider, shopifyAuthenticateUserUseCaseProvider);
  }

  public static ShopifyCreateUserAndAuthenticateUseCase newInstance(UserRepositoryInterface userRepository,
      ShopifyAuthenticateUserUseCase shopifyAuthenticateUserUseCase) {
    return new ShopifyCreateUserAndAuthenticateUseCase(userRepository, shopifyAuthenticateUserUseCase);
  }
}
