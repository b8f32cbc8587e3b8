/*
 * Dagger factory for AuthenticateUserUseCase, the entry point that picks between merchant IDP
 * sign-in and store sign-in. create stores four providers; get resolves all four on each call and
 * hands them to newInstance, which always constructs a new use case. Both sign-in use cases are
 * resolved even though any one invoke uses only one of them. The multipass integration is passed
 * through unchecked: the Kotlin constructor declares it nullable and qualified with @Named("IDP"),
 * so a null from its provider is valid and makes the use case fall back to store sign-in.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthenticateUserUseCase_Factory implements Factory<AuthenticateUserUseCase> {
  private final Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

  /**
   * May yield null; the use case reads a null integration as "no merchant IDP configured".
   */
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider;

  private final Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

  public AuthenticateUserUseCase_Factory(Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    this.onAuthenticationUseCaseProvider = onAuthenticationUseCaseProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multipassMerchantIDPAuthenticateUserUseCaseProvider = multipassMerchantIDPAuthenticateUserUseCaseProvider;
    this.shopifyAuthenticateUserUseCaseProvider = shopifyAuthenticateUserUseCaseProvider;
  }

  @Override
  public AuthenticateUserUseCase get() {
    // Argument order must match the Kotlin constructor: onAuthentication, integration, IDP
    // sign-in, store sign-in.
    return newInstance(onAuthenticationUseCaseProvider.get(), multipassIntegrationProvider.get(), multipassMerchantIDPAuthenticateUserUseCaseProvider.get(), shopifyAuthenticateUserUseCaseProvider.get());
  }

  /**
   * Called by the component when the graph is wired; nothing is resolved until get.
   */
  public static AuthenticateUserUseCase_Factory create(Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider,
      Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider) {
    return new AuthenticateUserUseCase_Factory(onAuthenticationUseCaseProvider, multipassIntegrationProvider, multipassMerchantIDPAuthenticateUserUseCaseProvider, shopifyAuthenticateUserUseCaseProvider);
  }

  /**
   * The integration parameter carries no null check here, because the Kotlin side accepts null.
   */
  public static AuthenticateUserUseCase newInstance(OnAuthenticationUseCase onAuthenticationUseCase,
      MultipassIntegration multipassIntegration,
      MultipassMerchantIDPAuthenticateUserUseCase multipassMerchantIDPAuthenticateUserUseCase,
      ShopifyAuthenticateUserUseCase shopifyAuthenticateUserUseCase) {
    return new AuthenticateUserUseCase(onAuthenticationUseCase, multipassIntegration, multipassMerchantIDPAuthenticateUserUseCase, shopifyAuthenticateUserUseCase);
  }
}
