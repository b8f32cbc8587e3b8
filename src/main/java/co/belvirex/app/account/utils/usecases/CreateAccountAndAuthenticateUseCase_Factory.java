/*
 * Supplies CreateAccountAndAuthenticateUseCase objects to Dagger's dependency graph by holding one
 * Provider for each constructor argument. The graph calls create once with the four providers and
 * then calls get whenever it needs the use case. get resolves every provider and passes the
 * results to newInstance, which calls the constructor with them in the same order. Callers that
 * already have the four dependencies can call newInstance directly and skip the providers.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory keeps no built instance, so every get call runs the constructor again and returns a
 * new object.
 */
public final class CreateAccountAndAuthenticateUseCase_Factory implements Factory<CreateAccountAndAuthenticateUseCase> {
  /**
   * The providers are kept unresolved, so no dependency is obtained until get runs, and each later
   * get asks them again.
   */
  private final Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

  private final Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider;

  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;

  public CreateAccountAndAuthenticateUseCase_Factory(
      Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider) {
    this.onAuthenticationUseCaseProvider = onAuthenticationUseCaseProvider;
    this.shopifyCreateUserAndAuthenticateUseCaseProvider = shopifyCreateUserAndAuthenticateUseCaseProvider;
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider = multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;
  }

  @Override
  public CreateAccountAndAuthenticateUseCase get() {
    // Java evaluates the four provider calls left to right before newInstance runs, so an
    // exception from any provider stops construction and reaches the caller.
    return newInstance(onAuthenticationUseCaseProvider.get(), shopifyCreateUserAndAuthenticateUseCaseProvider.get(), multipassIntegrationProvider.get(), multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider.get());
  }

  /**
   * Equivalent to the public constructor, so the graph can build the factory through a static
   * call.
   */
  public static CreateAccountAndAuthenticateUseCase_Factory create(
      Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider,
      Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider,
      Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider) {
    return new CreateAccountAndAuthenticateUseCase_Factory(onAuthenticationUseCaseProvider, shopifyCreateUserAndAuthenticateUseCaseProvider, multipassIntegrationProvider, multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider);
  }

  public static CreateAccountAndAuthenticateUseCase newInstance(
      OnAuthenticationUseCase onAuthenticationUseCase,
      ShopifyCreateUserAndAuthenticateUseCase shopifyCreateUserAndAuthenticateUseCase,
      MultipassIntegration multipassIntegration,
      MultipassMerchantIDPCreateUserAndAuthenticateUseCase multipassMerchantIDPCreateUserAndAuthenticateUseCase) {
    // The four parameter types are all different, so passing arguments in the wrong order fails to
    // compile instead of wiring the wrong dependency.
    return new CreateAccountAndAuthenticateUseCase(onAuthenticationUseCase, shopifyCreateUserAndAuthenticateUseCase, multipassIntegration, multipassMerchantIDPCreateUserAndAuthenticateUseCase);
  }
}
