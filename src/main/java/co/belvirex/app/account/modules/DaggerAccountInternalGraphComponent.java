/*
 * Assembles the account feature's dependency graph with Dagger. A builder collects the
 * application, three parent components and an optional web-bridge page cache, and then builds an
 * implementation whose initialize method wires every Provider once. Bindings from the parent
 * components reach the graph through small adapter providers that ask the parent on each get and
 * reject null results. Providers for four view model classes are gathered into a map that backs a
 * ViewModelFactory. That factory is injected into two fragments and, through the
 * AccountFeatureImpl factory, into the entry point, while the on-authentication use case is
 * exposed by building its objects directly on each call.
 */
package co.belvirex.app.account.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import co.belvirex.app.BelvirexBaseApplication;
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment;
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment_MembersInjector;
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel;
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel_Factory;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel;
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel_Factory;
import co.belvirex.app.account.modules.usersettings.DataOptOutFragment;
import co.belvirex.app.account.modules.usersettings.DataOptOutFragment_MembersInjector;
import co.belvirex.app.account.modules.usersettings.DataOptOutViewModel;
import co.belvirex.app.account.modules.usersettings.DataOptOutViewModel_Factory;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseParser_Factory;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter;
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter_Factory;
import co.belvirex.app.account.utils.multipass.network.MultipassService;
import co.belvirex.app.account.utils.repositories.UserParseRepository;
import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface;
import co.belvirex.app.account.utils.repositories.UserParseRepository_Factory;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase;
import co.belvirex.app.account.utils.usecases.AccountLegalDisclaimerUseCase_Factory;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.AuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.CreateAccountAndAuthenticateUseCase_Factory;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPAuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPAuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPCreateUserAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory;
import co.belvirex.app.account.utils.usecases.OnAuthenticationUseCase;
import co.belvirex.app.account.utils.usecases.OnAuthenticationUseCase_Factory;
import co.belvirex.app.account.utils.usecases.ShopifyAuthenticateUserUseCase;
import co.belvirex.app.account.utils.usecases.ShopifyAuthenticateUserUseCase_Factory;
import co.belvirex.app.account.utils.usecases.ShopifyCreateUserAndAuthenticateUseCase;
import co.belvirex.app.account.utils.usecases.ShopifyCreateUserAndAuthenticateUseCase_Factory;
import co.belvirex.app.di.app.AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory;
import co.belvirex.app.di.app.ApplicationContextModule_Companion_ProvidesContextFactory;
import co.belvirex.app.di.app.FeatureFlagModule_Companion_ProvidesFeatureFlagFactory;
import co.belvirex.app.di.app.IntegrationComponent;
import co.belvirex.app.di.app.LoggingModule_Companion_ProvidesLogHelperFactory;
import co.belvirex.app.di.app.NetworkModule_Companion_ProvidesRetrofitHelperFactory;
import co.belvirex.app.di.app.PersistenceModule_Companion_ProvidesPreferencesHelperFactory;
import co.belvirex.app.di.app.RepositoryComponent;
import co.belvirex.app.di.app.ResourcesModule_Companion_ProvidesResourceRepositoryFactory;
import co.belvirex.app.di.app.SerializationModule_Companion_ProvidesGsonFactory;
import co.belvirex.app.di.app.BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory;
import co.belvirex.app.di.app.BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory;
import co.belvirex.app.di.app.UserModule_Companion_ProvidesUserRepositoryFactory;
import co.belvirex.app.di.app.VersionsComponent;
import co.belvirex.app.di.app.ViewModelFactory;
import co.belvirex.app.di.app.ViewModelFactory_Factory;
import co.belvirex.app.models.settings.integrations.IntegrationHelper;
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper;
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountHelper_Factory;
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface;
import co.belvirex.app.utils.iterable.IterableIntegrationHelperInterface;
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface;
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface;
import co.belvirex.app.utils.repositories.versions.VersionsRepositoryInterface;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface;
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface;
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface;
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface;
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface;
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.security.KeyStore;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

/**
 * Cannot be instantiated; builder() is the only way in, and each graph it produces is independent
 * of any other.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerAccountInternalGraphComponent {
  // The private constructor keeps callers on the builder route, so every graph passes the
  // builder's requirement checks.
  private DaggerAccountInternalGraphComponent() {
  }

  // Returns a fresh Builder on each call, so two callers never share half-filled inputs.
  public static AccountInternalGraphComponent.Builder builder() {
    return new Builder();
  }

  // Holds the inputs until build. Every setter returns the same builder, so calls can be chained
  // in any order before build.
  private static final class Builder implements AccountInternalGraphComponent.Builder {
    private IntegrationComponent integrationComponent;

    private RepositoryComponent repositoryComponent;

    private VersionsComponent versionsComponent;

    private BelvirexBaseApplication belvirexBaseApplication;

    /**
     * The only optional input: build does not check it, and its setter accepts null.
     */
    private WebBridgePageCacheInterface webBridgePageCache;

    @Override
    public Builder belvirexBaseApplication(BelvirexBaseApplication application) {
      // checkNotNull throws a NullPointerException at once on null, so a missing application fails
      // at this call rather than later inside build.
      this.belvirexBaseApplication = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder integrationComponent(IntegrationComponent component) {
      // Same eager null check as the application setter; the stored component becomes the source
      // of the integration helpers.
      this.integrationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder repositoryComponent(RepositoryComponent component) {
      // The repository component supplies cart, wishlist, checkout, metafield, app switch and app
      // config repositories to the graph.
      this.repositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder versionsComponent(VersionsComponent component) {
      // The versions component is used only inside initialize, so the built graph does not keep it
      // as a field.
      this.versionsComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AccountInternalGraphComponent build() {
      // Each checkBuilderRequirement throws an IllegalStateException naming the class if its
      // setter was never called. The four checks cover every input except the page cache.
      Preconditions.checkBuilderRequirement(belvirexBaseApplication, BelvirexBaseApplication.class);
      Preconditions.checkBuilderRequirement(integrationComponent, IntegrationComponent.class);
      Preconditions.checkBuilderRequirement(repositoryComponent, RepositoryComponent.class);
      Preconditions.checkBuilderRequirement(versionsComponent, VersionsComponent.class);
      // A new graph is created on every build call. The argument order must match the
      // AccountInternalGraphComponentImpl constructor, which takes the cache fourth and the
      // application last.
      return new AccountInternalGraphComponentImpl(integrationComponent, repositoryComponent, versionsComponent, webBridgePageCache, belvirexBaseApplication);
    }

    @Override
    public Builder webBridgePageCache(WebBridgePageCacheInterface webBridgePageCache) {
      // Unlike the other setters there is no null check, so a null cache is stored as is and later
      // flows into the providers and use cases.
      this.webBridgePageCache = webBridgePageCache;
      return this;
    }
  }

  // Owns every Provider of the account graph. Provider fields are assigned exactly once inside
  // initialize, and nothing reassigns them afterward.
  private static final class AccountInternalGraphComponentImpl implements AccountInternalGraphComponent {
    private final AccountInternalGraphComponentImpl accountInternalGraphComponentImpl = this;

    /**
     * Provider fields are not final because initialize, not the constructor body, assigns them.
     */
    private Provider<KeyStore> provideTLSKeyStoreProvider;

    private Provider<WebBridgePageCacheInterface> webBridgePageCacheProvider;

    /**
     * These three values are kept as final fields because the per-call helper methods read them
     * directly instead of going through providers.
     */
    private final IntegrationComponent integrationComponent;

    private final RepositoryComponent repositoryComponent;

    private final WebBridgePageCacheInterface webBridgePageCache;

    private Provider<BranchIntegrationHelperInterface> getBranchIntegrationHelperProvider;

    private Provider<CoroutineScope> providesAppCoroutineScopeProvider;

    private Provider<CoroutineScope> providesAuthScopeProvider;

    private Provider<MetafieldRepositoryInterface> getMetafieldRepositoryProvider;

    private Provider<AppSwitchRepositoryInterface> getAppSwitchRepositoryProvider;

    private Provider<UserParseRepository> userParseRepositoryProvider;

    private Provider<CartRepositoryInterface> getCartRepositoryProvider;

    private Provider<WishlistRepositoryInterface> getWishlistRepositoryProvider;

    private Provider<IterableIntegrationHelperInterface> getIterableIntegrationHelperProvider;

    private Provider<CheckoutRepositoryInterface> getCheckoutRepositoryProvider;

    private Provider<IntegrationHelper> integrationHelperProvider;

    private Provider<NewCustomerAccountHelper> newCustomerAccountHelperProvider;

    private Provider<OnAuthenticationUseCase> onAuthenticationUseCaseProvider;

    private Provider<ShopifyAuthenticateUserUseCase> shopifyAuthenticateUserUseCaseProvider;

    private Provider<ShopifyCreateUserAndAuthenticateUseCase> shopifyCreateUserAndAuthenticateUseCaseProvider;

    private Provider<MultiPassResponseParser> multiPassResponseParserProvider;

    private Provider<MultiPassResponseTypeAdapter> multiPassResponseTypeAdapterProvider;

    private Provider<Context> providesContextProvider;

    private Provider<BelvirexBaseApplication> belvirexBaseApplicationProvider;

    private Provider<Pair<SSLContext, TrustManager>> providesMtlsConfigProvider;

    private Provider<MultipassService> providesMultipassServiceProvider;

    private Provider<MultipassMerchantIDPCreateUserAndAuthenticateUseCase> multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider;

    private Provider<CreateAccountAndAuthenticateUseCase> createAccountAndAuthenticateUseCaseProvider;

    private Provider<VersionsRepositoryInterface> getVersionsRepositoryProvider;

    private Provider<AppConfigRepositoryInterface> getAppConfigRepositoryProvider;

    private Provider<AccountLegalDisclaimerUseCase> accountLegalDisclaimerUseCaseProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<MultipassMerchantIDPAuthenticateUserUseCase> multipassMerchantIDPAuthenticateUserUseCaseProvider;

    private Provider<AuthenticateUserUseCase> authenticateUserUseCaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ToggleUserTrackingUseCaseInterface> providesToggleUserTrackingUseCaseProvider;

    private Provider<DataOptOutViewModel> dataOptOutViewModelProvider;

    /**
     * Holds a provider of a map whose values are themselves providers, so no view model is created
     * until the factory asks for one.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    /**
     * Typed as the concrete factory because
     * AccountFeatureImpl_AccountFeatureImplFactory_Impl.create needs that type.
     */
    private AccountFeatureImpl_Factory accountFeatureImplProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<AccountFeatureImpl.AccountFeatureImplFactory> accountFeatureImplFactoryProvider;

    /**
     * Stores only the values the helper methods need, then delegates all provider wiring to
     * initialize.
     */
    private AccountInternalGraphComponentImpl(IntegrationComponent integrationComponentParam,
        RepositoryComponent repositoryComponentParam, VersionsComponent versionsComponentParam,
        WebBridgePageCacheInterface webBridgePageCacheParam,
        BelvirexBaseApplication belvirexBaseApplicationParam) {
      this.repositoryComponent = repositoryComponentParam;
      this.webBridgePageCache = webBridgePageCacheParam;
      this.integrationComponent = integrationComponentParam;
      // initialize reads its parameters rather than the fields just set, so its wiring does not
      // depend on the order of the assignments above.
      initialize(integrationComponentParam, repositoryComponentParam, versionsComponentParam, webBridgePageCacheParam, belvirexBaseApplicationParam);

    }

    /**
     * Builds a new four-entry map on each call from the provider fields, so it is only valid after
     * initialize has run; Guava's ImmutableMap rejects null values and would throw otherwise. The
     * raw casts widen each typed provider to Provider<ViewModel>. The keys must stay in line with
     * the map built in initialize.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(AccountViewModel.class, (Provider) accountViewModelProvider, SignUpViewModel.class, (Provider) signUpViewModelProvider, LoginViewModel.class, (Provider) loginViewModelProvider, DataOptOutViewModel.class, (Provider) dataOptOutViewModelProvider);
    }

    /**
     * Each call yields a new ViewModelFactory. Separate fragments therefore get separate
     * factories, but all of them draw on the same underlying view model providers.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Constructs the repository directly with the same dependencies that
     * userParseRepositoryProvider uses. The app switch repository is fetched from the parent at
     * call time, and a null result throws.
     */
    private UserParseRepository userParseRepository() {
      return new UserParseRepository(PersistenceModule_Companion_ProvidesPreferencesHelperFactory.providesPreferencesHelper(), InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory.providesUserParseDataSource(), Preconditions.checkNotNullFromComponent(repositoryComponent.getAppSwitchRepository()), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper(), LoggingModule_Companion_ProvidesLogHelperFactory.providesLogHelper());
    }

    private NewCustomerAccountHelper newCustomerAccountHelper() {
      // Asks the parent integration component for its helper on every call and throws if it
      // returns null, so each helper instance sees whatever the parent hands out at that moment.
      return new NewCustomerAccountHelper(FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.providesFeatureFlag(), Preconditions.checkNotNullFromComponent(integrationComponent.integrationHelper()), UserModule_Companion_ProvidesUserRepositoryFactory.providesUserRepository());
    }

    /**
     * Builds a fresh object tree on every call: a new UserParseRepository and a new
     * NewCustomerAccountHelper. The stored page cache is passed straight through and may be null,
     * matching the nullable provider used for the same use case inside initialize.
     */
    private OnAuthenticationUseCase onAuthenticationUseCase() {
      return new OnAuthenticationUseCase(userParseRepository(), AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.providesAnalyticsHelper(), Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository()), Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository()), webBridgePageCache, Preconditions.checkNotNullFromComponent(integrationComponent.getIterableIntegrationHelper()), Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository()), newCustomerAccountHelper());
    }

    /**
     * Order matters here: each factory captures the provider references it is given at create
     * time. A provider must therefore be assigned before any line that passes it, or the factory
     * would hold null. For example, the application provider precedes the app coroutine scope,
     * which precedes the auth scope.
     */
    private void initialize(final IntegrationComponent integrationComponentParam,
        final RepositoryComponent repositoryComponentParam,
        final VersionsComponent versionsComponentParam,
        final WebBridgePageCacheInterface webBridgePageCacheParam,
        final BelvirexBaseApplication belvirexBaseApplicationParam) {
      // createNullable accepts the null cache the builder allows, whereas InstanceFactory.create,
      // used for the application, would reject null.
      this.webBridgePageCacheProvider = InstanceFactory.createNullable(webBridgePageCacheParam);
      this.getBranchIntegrationHelperProvider = new GetBranchIntegrationHelperProvider(integrationComponentParam);
      this.belvirexBaseApplicationProvider = InstanceFactory.create(belvirexBaseApplicationParam);
      this.providesAppCoroutineScopeProvider = (Provider) BelvirexBaseApplicationModule_Companion_ProvidesAppCoroutineScopeFactory.create(belvirexBaseApplicationProvider);
      // DoubleCheck makes the auth scope lazy and single per graph, so the first get creates it
      // and later gets return the same instance. Unwrapped factories in this method build a new
      // object on each get.
      this.providesAuthScopeProvider = DoubleCheck.provider(InternalAccountFeature_Companion_ProvidesAuthScopeFactory.create(providesAppCoroutineScopeProvider));
      this.getMetafieldRepositoryProvider = new GetMetafieldRepositoryProvider(repositoryComponentParam);
      // The account view model receives the shared auth scope and the metafield adapter; most of
      // its other inputs come from static module factories.
      this.accountViewModelProvider = AccountViewModel_Factory.create(InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), (Provider) UserModule_Companion_ProvidesUserRepositoryFactory.create(), (Provider) BelvirexModule_Companion_ProvidesBelvirexConfigurationFactory.create(), (Provider) ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), providesAuthScopeProvider, InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), InternalAccountFeature_Companion_ProvidesNewCustomerAccountIntegrationFactory.create(), getMetafieldRepositoryProvider);
      this.getAppSwitchRepositoryProvider = new GetAppSwitchRepositoryProvider(repositoryComponentParam);
      // The app switch repository arrives through the adapter provider, so it is looked up from
      // the parent each time a repository is built rather than once here.
      this.userParseRepositoryProvider = UserParseRepository_Factory.create((Provider) PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), InternalAccountFeature_Companion_ProvidesUserParseDataSourceFactory.create(), getAppSwitchRepositoryProvider, (Provider) AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create());
      this.getCartRepositoryProvider = new GetCartRepositoryProvider(repositoryComponentParam);
      this.getWishlistRepositoryProvider = new GetWishlistRepositoryProvider(repositoryComponentParam);
      this.getIterableIntegrationHelperProvider = new GetIterableIntegrationHelperProvider(integrationComponentParam);
      this.getCheckoutRepositoryProvider = new GetCheckoutRepositoryProvider(repositoryComponentParam);
      this.integrationHelperProvider = new IntegrationHelperProvider(integrationComponentParam);
      this.newCustomerAccountHelperProvider = (Provider) NewCustomerAccountHelper_Factory.create((Provider) FeatureFlagModule_Companion_ProvidesFeatureFlagFactory.create(), integrationHelperProvider, (Provider) UserModule_Companion_ProvidesUserRepositoryFactory.create());
      // Generics are invariant, so Provider<UserParseRepository> has to pass through a raw
      // Provider before it can be typed as Provider<UserParseRepositoryInterface>. The cache
      // provider may yield null.
      this.onAuthenticationUseCaseProvider = OnAuthenticationUseCase_Factory.create((Provider<UserParseRepositoryInterface>) (Provider) userParseRepositoryProvider, (Provider) AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), getCartRepositoryProvider, getWishlistRepositoryProvider, webBridgePageCacheProvider, getIterableIntegrationHelperProvider, getCheckoutRepositoryProvider, (Provider) newCustomerAccountHelperProvider);
      this.shopifyAuthenticateUserUseCaseProvider = ShopifyAuthenticateUserUseCase_Factory.create((Provider) UserModule_Companion_ProvidesUserRepositoryFactory.create());
      // The Shopify create-user use case reuses the Shopify authenticate provider, so creating an
      // account can reach the same authentication path.
      this.shopifyCreateUserAndAuthenticateUseCaseProvider = ShopifyCreateUserAndAuthenticateUseCase_Factory.create((Provider) UserModule_Companion_ProvidesUserRepositoryFactory.create(), (Provider) shopifyAuthenticateUserUseCaseProvider);
      this.multiPassResponseParserProvider = MultiPassResponseParser_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // The type adapter depends on the parser provider, so each adapter instance gets its own
      // parser from that provider.
      this.multiPassResponseTypeAdapterProvider = MultiPassResponseTypeAdapter_Factory.create((Provider) multiPassResponseParserProvider, (Provider) SerializationModule_Companion_ProvidesGsonFactory.create());
      this.providesContextProvider = (Provider) ApplicationContextModule_Companion_ProvidesContextFactory.create(belvirexBaseApplicationProvider);
      // The key store is built from the multipass integration, the application context and the
      // logger. It is not scoped, so every get rebuilds it.
      this.provideTLSKeyStoreProvider = InternalAccountFeature_Companion_ProvideTLSKeyStoreFactory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), providesContextProvider, (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create());
      // Turns the key store into a pair of SSL context and trust manager; each get of this
      // provider asks the key store provider again.
      this.providesMtlsConfigProvider = InternalAccountFeature_Companion_ProvidesMtlsConfigFactory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create(), (Provider) provideTLSKeyStoreProvider);
      // The multipass service combines the network helper, the response type adapter and the mTLS
      // pair. Getting it therefore walks the chain from key store to pair to service on every
      // call.
      this.providesMultipassServiceProvider = InternalAccountFeature_Companion_ProvidesMultipassServiceFactory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), (Provider) NetworkModule_Companion_ProvidesRetrofitHelperFactory.create(), (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create(), (Provider) multiPassResponseTypeAdapterProvider, (Provider) providesMtlsConfigProvider);
      this.multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider = MultipassMerchantIDPCreateUserAndAuthenticateUseCase_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), (Provider) multiPassResponseParserProvider, (Provider) UserModule_Companion_ProvidesUserRepositoryFactory.create(), (Provider) providesMultipassServiceProvider, (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create(), (Provider) SerializationModule_Companion_ProvidesGsonFactory.create());
      // Account creation combines the on-authentication use case with two creation paths, Shopify
      // and multipass merchant IDP, along with the multipass integration setting.
      this.createAccountAndAuthenticateUseCaseProvider = CreateAccountAndAuthenticateUseCase_Factory.create((Provider) onAuthenticationUseCaseProvider, (Provider) shopifyCreateUserAndAuthenticateUseCaseProvider, InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), (Provider) multipassMerchantIDPCreateUserAndAuthenticateUseCaseProvider);
      this.getVersionsRepositoryProvider = new GetVersionsRepositoryProvider(versionsComponentParam);
      this.getAppConfigRepositoryProvider = new GetAppConfigRepositoryProvider(repositoryComponentParam);
      // The legal disclaimer reads from the versions and app config repositories through adapters,
      // so it reflects the parents' current instances.
      this.accountLegalDisclaimerUseCaseProvider = AccountLegalDisclaimerUseCase_Factory.create((Provider) ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), (Provider) getVersionsRepositoryProvider, (Provider) getAppConfigRepositoryProvider);
      // Sign-up depends on the creation use case above, which must already be assigned for this
      // capture to be non-null.
      this.signUpViewModelProvider = SignUpViewModel_Factory.create((Provider) createAccountAndAuthenticateUseCaseProvider, InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), (Provider) PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), accountLegalDisclaimerUseCaseProvider);
      this.multipassMerchantIDPAuthenticateUserUseCaseProvider = MultipassMerchantIDPAuthenticateUserUseCase_Factory.create(InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), (Provider) multiPassResponseParserProvider, (Provider) UserModule_Companion_ProvidesUserRepositoryFactory.create(), (Provider) providesMultipassServiceProvider, (Provider) LoggingModule_Companion_ProvidesLogHelperFactory.create(), (Provider) SerializationModule_Companion_ProvidesGsonFactory.create());
      // Login authentication mirrors account creation, with one multipass path and one Shopify
      // path plus the shared on-authentication step.
      this.authenticateUserUseCaseProvider = AuthenticateUserUseCase_Factory.create((Provider) onAuthenticationUseCaseProvider, InternalAccountFeature_Companion_ProvidesMultipassIDPIntegrationFactory.create(), (Provider) multipassMerchantIDPAuthenticateUserUseCaseProvider, (Provider) shopifyAuthenticateUserUseCaseProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(InternalAccountFeature_Companion_ProvidesValidationHelperFactory.create(), (Provider) authenticateUserUseCaseProvider, accountLegalDisclaimerUseCaseProvider);
      // The tracking toggle takes the Branch helper adapter assigned near the top of this method.
      this.providesToggleUserTrackingUseCaseProvider = InternalAccountFeature_Companion_ProvidesToggleUserTrackingUseCaseFactory.create((Provider) AnalyticsModule_Companion_ProvidesAnalyticsHelperFactory.create(), (Provider) PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), (Provider) getBranchIntegrationHelperProvider);
      // The data opt-out view model gets the app-wide coroutine scope, not the account auth scope.
      this.dataOptOutViewModelProvider = DataOptOutViewModel_Factory.create((Provider) getVersionsRepositoryProvider, (Provider) providesToggleUserTrackingUseCaseProvider, (Provider) PersistenceModule_Companion_ProvidesPreferencesHelperFactory.create(), (Provider) UserModule_Companion_ProvidesUserRepositoryFactory.create(), (Provider) ResourcesModule_Companion_ProvidesResourceRepositoryFactory.create(), providesAppCoroutineScopeProvider);
      // builder(4) is sized for the four entries that follow. The keys match those in
      // mapOfClassOfAndProviderOfViewModel, so both paths resolve the same classes.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(DataOptOutViewModel.class, (Provider) dataOptOutViewModelProvider).build();
      // This provider builds a new ViewModelFactory from the map provider on each get.
      this.viewModelFactoryProvider = (Provider) ViewModelFactory_Factory.create((Provider) mapOfClassOfAndProviderOfViewModelProvider);
      this.accountFeatureImplProvider = AccountFeatureImpl_Factory.create(viewModelFactoryProvider);
      // Adapts the AccountFeatureImpl factory into the
      // AccountFeatureImpl.AccountFeatureImplFactory type that the entry point receives.
      this.accountFeatureImplFactoryProvider = AccountFeatureImpl_AccountFeatureImplFactory_Impl.create(accountFeatureImplProvider);
    }

    /**
     * Each public inject method hands off to a private helper that returns the instance it filled.
     */
    @Override
    public void inject(AccountFeatureImpl.EntryPoint entryPoint) {
      injectEntryPoint(entryPoint);
    }

    @Override
    public void inject(UserAuthenticationFragment authenticationFragment) {
      injectUserAuthenticationFragment(authenticationFragment);
    }

    @Override
    public void inject(DataOptOutFragment dataOptOutFragment) {
      injectDataOptOutFragment(dataOptOutFragment);
    }

    /**
     * Returns a freshly built instance on each call through the helper rather than through
     * onAuthenticationUseCaseProvider. Callers therefore never share one, and each call re-queries
     * the parent components.
     */
    @Override
    public OnAuthenticationUseCaseInterface getOnAuthenticationUseCase() {
      return onAuthenticationUseCase();
    }

    @CanIgnoreReturnValue
    private AccountFeatureImpl.EntryPoint injectEntryPoint(AccountFeatureImpl.EntryPoint instance) {
      // get() runs at injection time, so the entry point receives a factory object created at that
      // moment.
      AccountFeatureImpl_EntryPoint_MembersInjector.injectAccountFeatureImplFactory(instance, accountFeatureImplFactoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private UserAuthenticationFragment injectUserAuthenticationFragment(
        UserAuthenticationFragment instance) {
      // Each fragment instance gets a new ViewModelFactory built from the current provider fields.
      UserAuthenticationFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    @CanIgnoreReturnValue
    private DataOptOutFragment injectDataOptOutFragment(DataOptOutFragment instance) {
      // Works the same way as the authentication fragment, so the opt-out screen can resolve any
      // of the four view model classes.
      DataOptOutFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Adapts the parent's integration helper into a Provider. Nothing is cached here, so whether
     * get returns the same instance each time depends only on the parent. A null from the parent
     * throws a NullPointerException.
     */
    private static final class IntegrationHelperProvider implements Provider<IntegrationHelper> {
      private final IntegrationComponent integrationComponent;

      IntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public IntegrationHelper get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.integrationHelper());
      }
    }

    /**
     * Asks the parent repository component on each get and throws if it returns a null wishlist
     * repository.
     */
    private static final class GetWishlistRepositoryProvider implements Provider<WishlistRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetWishlistRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public WishlistRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getWishlistRepository());
      }
    }

    /**
     * The only adapter over the versions component; both the disclaimer use case and the opt-out
     * view model rely on it.
     */
    private static final class GetVersionsRepositoryProvider implements Provider<VersionsRepositoryInterface> {
      private final VersionsComponent versionsComponent;

      GetVersionsRepositoryProvider(VersionsComponent versionsComponent) {
        this.versionsComponent = versionsComponent;
      }

      @Override
      public VersionsRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(versionsComponent.getVersionsRepository());
      }
    }

    /**
     * Fetches the metafield repository from the parent on every get, with the same null rejection.
     */
    private static final class GetMetafieldRepositoryProvider implements Provider<MetafieldRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetMetafieldRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public MetafieldRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getMetafieldRepository());
      }
    }

    /**
     * Looks up the Iterable helper on the integration component on each get, for the
     * on-authentication use case.
     */
    private static final class GetIterableIntegrationHelperProvider implements Provider<IterableIntegrationHelperInterface> {
      private final IntegrationComponent integrationComponent;

      GetIterableIntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public IterableIntegrationHelperInterface get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.getIterableIntegrationHelper());
      }
    }

    /**
     * Resolves the checkout repository per get and rejects null, like the other repository
     * adapters.
     */
    private static final class GetCheckoutRepositoryProvider implements Provider<CheckoutRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCheckoutRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CheckoutRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCheckoutRepository());
      }
    }

    /**
     * Resolves the cart repository per get; the on-authentication use case receives it both
     * through this provider and through a direct call.
     */
    private static final class GetCartRepositoryProvider implements Provider<CartRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetCartRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public CartRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getCartRepository());
      }
    }

    /**
     * Resolves the Branch helper on each get; only the user tracking toggle consumes it.
     */
    private static final class GetBranchIntegrationHelperProvider implements Provider<BranchIntegrationHelperInterface> {
      private final IntegrationComponent integrationComponent;

      GetBranchIntegrationHelperProvider(IntegrationComponent integrationComponent) {
        this.integrationComponent = integrationComponent;
      }

      @Override
      public BranchIntegrationHelperInterface get() {
        return Preconditions.checkNotNullFromComponent(integrationComponent.getBranchIntegrationHelper());
      }
    }

    /**
     * Used by userParseRepositoryProvider, while the direct helper method queries the parent
     * itself.
     */
    private static final class GetAppSwitchRepositoryProvider implements Provider<AppSwitchRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetAppSwitchRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public AppSwitchRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getAppSwitchRepository());
      }
    }

    /**
     * Supplies the app config repository to the legal disclaimer use case, rejecting a null result
     * from the parent.
     */
    private static final class GetAppConfigRepositoryProvider implements Provider<AppConfigRepositoryInterface> {
      private final RepositoryComponent repositoryComponent;

      GetAppConfigRepositoryProvider(RepositoryComponent repositoryComponent) {
        this.repositoryComponent = repositoryComponent;
      }

      @Override
      public AppConfigRepositoryInterface get() {
        return Preconditions.checkNotNullFromComponent(repositoryComponent.getAppConfigRepository());
      }
    }
  }
}
