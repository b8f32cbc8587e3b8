/*
 * Supplies the Multipass service to the account feature's graph by handing its dependencies to
 * InternalAccountFeature.Companion.providesMultipassService. On every get call, four dependencies
 * are read from their providers. The SSL context and trust manager pair is passed on as its
 * Provider, so the companion method decides whether and when that pair is built. The static create
 * and providesMultipassService methods let a component build the factory, or call the provision
 * directly with values it already holds.
 */
package co.belvirex.app.account.modules;

import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter;
import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration;
import co.belvirex.app.utils.helpers.RetrofitHelper;
import co.belvirex.utilities.LogHelperInterface;
import dagger.internal.Factory;
import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import kotlin.Pair;

public final class InternalAccountFeature_Companion_ProvidesMultipassServiceFactory implements Factory<MultipassService> {
  private final Provider<MultipassIntegration> multipassIntegrationProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider;

  /**
   * Kept as a Provider and never resolved in this class; each get passes this same Provider object
   * on.
   */
  private final Provider<Pair<SSLContext, TrustManager>> sslContextProvider;

  public InternalAccountFeature_Companion_ProvidesMultipassServiceFactory(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider,
      Provider<Pair<SSLContext, TrustManager>> sslContextProvider) {
    this.multipassIntegrationProvider = multipassIntegrationProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
    this.loggerProvider = loggerProvider;
    this.multiPassResponseTypeAdapterProvider = multiPassResponseTypeAdapterProvider;
    this.sslContextProvider = sslContextProvider;
  }

  @Override
  public MultipassService get() {
    // Each call reads the four providers afresh, so unscoped bindings give new instances per call;
    // the argument order must match the companion method's parameters.
    return providesMultipassService(multipassIntegrationProvider.get(), retrofitHelperProvider.get(), loggerProvider.get(), multiPassResponseTypeAdapterProvider.get(), sslContextProvider);
  }

  /**
   * Only stores the five providers; nothing is resolved until get is called.
   */
  public static InternalAccountFeature_Companion_ProvidesMultipassServiceFactory create(Provider<MultipassIntegration> multipassIntegrationProvider,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider,
      Provider<Pair<SSLContext, TrustManager>> sslContextProvider) {
    return new InternalAccountFeature_Companion_ProvidesMultipassServiceFactory(multipassIntegrationProvider, retrofitHelperProvider, loggerProvider, multiPassResponseTypeAdapterProvider, sslContextProvider);
  }

  public static MultipassService providesMultipassService(MultipassIntegration multipassIntegration,
      RetrofitHelper retrofitHelper,
      LogHelperInterface logger,
      MultiPassResponseTypeAdapter multiPassResponseTypeAdapter,
      Provider<Pair<SSLContext, TrustManager>> sslContext) {
    return InternalAccountFeature.Companion.providesMultipassService(multipassIntegration, retrofitHelper, logger, multiPassResponseTypeAdapter, sslContext);
  }
}
