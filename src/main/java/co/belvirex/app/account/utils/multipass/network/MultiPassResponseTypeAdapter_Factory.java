/*
 * Builds the Multipass response type adapter from a Gson instance and from the parser that turns
 * an IDP's error object into a customer message. get reads both providers and calls newInstance,
 * which only calls the adapter's constructor.
 */
package co.belvirex.app.account.utils.multipass.network;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MultiPassResponseTypeAdapter_Factory implements Factory<MultiPassResponseTypeAdapter> {
  private final Provider<MultiPassResponseParser> multiPassResponseParserProvider;

  private final Provider<Gson> gsonProvider;

  public MultiPassResponseTypeAdapter_Factory(Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<Gson> gsonProvider) {
    this.multiPassResponseParserProvider = multiPassResponseParserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MultiPassResponseTypeAdapter get() {
    // A new adapter per call; both providers are read each time.
    return newInstance(multiPassResponseParserProvider.get(), gsonProvider.get());
  }

  public static MultiPassResponseTypeAdapter_Factory create(Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<Gson> gsonProvider) {
    return new MultiPassResponseTypeAdapter_Factory(multiPassResponseParserProvider, gsonProvider);
  }

  public static MultiPassResponseTypeAdapter newInstance(MultiPassResponseParser multiPassResponseParser,
      Gson gson) {
    // Parameter order follows the adapter's constructor: parser first, then Gson.
    return new MultiPassResponseTypeAdapter(multiPassResponseParser, gson);
  }
}
