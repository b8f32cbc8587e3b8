/*
 * Supplies OnAuthenticationUseCase objects to Dagger's dependency graph from eight providers: user
 * repository, analytics, cart, wishlist, web page cache, Iterable helper, checkout repository and
 * new-customer helper. The graph calls create once with the providers and later calls get. Each
 * get resolves all eight providers in order and hands the results to newInstance, which runs the
 * constructor with them. CreateAccountAndAuthenticateUseCase_Factory asks its own provider for an
 * OnAuthenticationUseCase, so building the account-creation use case also builds one of these.
 */
package co.belvirex.app.account.utils.usecases;

import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface;
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper;
import co.belvirex.app.utils.analytics.AnalyticsInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory keeps no result, so each get builds a new OnAuthenticationUseCase and all eight
 * dependencies are requested again every time.
 */
public final class OnAuthenticationUseCase_Factory implements Factory<OnAuthenticationUseCase> {
  /**
   * The eight provider fields are assigned only in the constructor and never reassigned, so the
   * factory's inputs cannot change after it is built.
   */
  private final Provider<UserParseRepositoryInterface> userParseRepositoryProvider;

  private final Provider<AnalyticsInterface> analyticsHelperProvider;

  private final Provider<CartRepositoryInterface> cartRepositoryProvider;

  private final Provider<WishlistRepositoryInterface> wishlistRepositoryProvider;

  private final Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider;

  private final Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider;

  private final Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider;

  private final Provider<NewCustomerAccountHelper> newCustomerAccountHelperProvider;

  /**
   * Stores the providers as given, with no null check. A null provider fails only later, when get
   * calls it.
   */
  public OnAuthenticationUseCase_Factory(
      Provider<UserParseRepositoryInterface> userParseRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<NewCustomerAccountHelper> newCustomerAccountHelperProvider) {
    this.userParseRepositoryProvider = userParseRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.wishlistRepositoryProvider = wishlistRepositoryProvider;
    this.webBridgePageCacheProvider = webBridgePageCacheProvider;
    this.iterableIntegrationHelperProvider = iterableIntegrationHelperProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.newCustomerAccountHelperProvider = newCustomerAccountHelperProvider;
  }

  @Override
  public OnAuthenticationUseCase get() {
    // The providers are called in constructor order, from the user repository to the new-customer
    // helper. If one of them throws, the providers after it are not called and no use case is
    // returned.
    return newInstance(userParseRepositoryProvider.get(), analyticsHelperProvider.get(), cartRepositoryProvider.get(), wishlistRepositoryProvider.get(), webBridgePageCacheProvider.get(), iterableIntegrationHelperProvider.get(), checkoutRepositoryProvider.get(), newCustomerAccountHelperProvider.get());
  }

  public static OnAuthenticationUseCase_Factory create(
      Provider<UserParseRepositoryInterface> userParseRepositoryProvider,
      Provider<AnalyticsInterface> analyticsHelperProvider,
      Provider<CartRepositoryInterface> cartRepositoryProvider,
      Provider<WishlistRepositoryInterface> wishlistRepositoryProvider,
      Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider,
      Provider<IterableIntegrationHelperInterface> iterableIntegrationHelperProvider,
      Provider<CheckoutRepositoryInterface> checkoutRepositoryProvider,
      Provider<NewCustomerAccountHelper> newCustomerAccountHelperProvider) {
    // Does the same as the constructor, taking the same arguments in the same order, so the graph
    // can build the factory through a static method.
    return new OnAuthenticationUseCase_Factory(userParseRepositoryProvider, analyticsHelperProvider, cartRepositoryProvider, wishlistRepositoryProvider, webBridgePageCacheProvider, iterableIntegrationHelperProvider, checkoutRepositoryProvider, newCustomerAccountHelperProvider);
  }

  /**
   * All eight parameter types are different, so any mismatch between this argument list and the
   * OnAuthenticationUseCase constructor causes a compile error instead of silently swapping two
   * dependencies.
   */
  public static OnAuthenticationUseCase newInstance(
      UserParseRepositoryInterface userParseRepository, AnalyticsInterface analyticsHelper,
      CartRepositoryInterface cartRepository, WishlistRepositoryInterface wishlistRepository,
      WebBridgePageCacheInterface webBridgePageCache,
      IterableIntegrationHelperInterface iterableIntegrationHelper,
      CheckoutRepositoryInterface checkoutRepository,
      NewCustomerAccountHelper newCustomerAccountHelper) {
    return new OnAuthenticationUseCase(userParseRepository, analyticsHelper, cartRepository, wishlistRepository, webBridgePageCache, iterableIntegrationHelper, checkoutRepository, newCustomerAccountHelper);
  }
}
