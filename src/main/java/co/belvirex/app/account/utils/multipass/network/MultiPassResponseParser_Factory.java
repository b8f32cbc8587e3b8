/*
 * Dagger factory for MultiPassResponseParser. It holds a provider for each constructor argument,
 * and each get builds a new parser from the providers' current values.
 */
package co.belvirex.app.account.utils.multipass.network;

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultiPassResponseParser_Factory implements Factory<MultiPassResponseParser> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  public MultiPassResponseParser_Factory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MultiPassResponseParser get() {
    // The integration provider may yield null, which the parser's nullable constructor parameter
    // accepts.
    return newInstance(multipassIntegrationProvider.get(), loggerProvider.get());
  }

  public static MultiPassResponseParser_Factory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<LogHelperInterface> loggerProvider) {
    return new MultiPassResponseParser_Factory(multipassIntegrationProvider, loggerProvider);
  }

  /**
   * Builds the parser from ready values, without providers.
   */
  public static MultiPassResponseParser newInstance(MultipassIntegration multipassIntegration,
      LogHelperInterface logger) {
    return new MultiPassResponseParser(multipassIntegration, logger);
  }
}
