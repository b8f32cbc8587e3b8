/*
 * Dagger factory for MultipassMerchantIDPCreateUserAndAuthenticateUseCase, the use case
 * CreateAccountAndAuthenticateUseCase calls when the integration allows account creation on the
 * merchant's identity provider. The factory takes the same six dependencies as the IDP sign-in
 * factory. get resolves the integration, parser, user repository, logger and Gson immediately. It
 * wraps only the Multipass service provider in a Lazy, so the service is created on first use
 * rather than when the use case is built. Each get constructs a new use case, and the integration
 * it receives may be null.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser;
import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.commondomain.interfaces.UserRepositoryInterface;
import co.belvirex.utilities.LogHelperInterface;
import com.google.gson.Gson;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory implements Factory<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<MultiPassResponseParser> multiPassResponseParserProvider;

  private final Provider<UserRepositoryInterface> userRepositoryProvider;

  /**
   * Never resolved directly here; get always wraps it with DoubleCheck.lazy.
   */
  private final Provider<MultipassService> serviceProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<Gson> gsonProvider;

  public MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<Gson> gsonProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.multiPassResponseParserProvider = multiPassResponseParserProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.loggerProvider = loggerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MultipassMerchantIDPCreateUserAndAuthenticateUseCase get() {
    // Each call creates a separate memoizing Lazy, so two use cases from this factory each create
    // the service once, unless the provider itself returns a shared instance.
    return newInstance(multipassIntegrationProvider.get(), multiPassResponseParserProvider.get(), userRepositoryProvider.get(), DoubleCheck.lazy(serviceProvider), loggerProvider.get(), gsonProvider.get());
  }

  /**
   * Stores the providers without resolving any of them; the component calls it while wiring the
   * graph.
   */
  public static MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<UserRepositoryInterface> userRepositoryProvider,
      Provider<MultipassService> serviceProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<Gson> gsonProvider) {
    return new MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory(multipassIntegrationProvider, multiPassResponseParserProvider, userRepositoryProvider, serviceProvider, loggerProvider, gsonProvider);
  }

  /**
   * The integration argument is passed on without a null check, so the use case must accept null.
   */
  public static MultipassMerchantIDPCreateUserAndAuthenticateUseCase newInstance(MultipassIntegration multipassIntegration,
      MultiPassResponseParser multiPassResponseParser,
      UserRepositoryInterface userRepository,
      Lazy<MultipassService> service,
      LogHelperInterface logger,
      Gson gson) {
    return new MultipassMerchantIDPCreateUserAndAuthenticateUseCase(multipassIntegration, multiPassResponseParser, userRepository, service, logger, gson);
  }
}
