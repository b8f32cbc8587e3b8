/*
 * Wires the account feature into Dagger. The module binds the account, login, sign-up and data
 * opt-out view models into the view-model map and pulls in the shared app modules. It also
 * supplies the multipass networking stack, built in a chain. provideTLSKeyStore loads a bundled
 * PKCS12 keystore for the "IDP" multipass integration. providesMtlsConfig turns that keystore into
 * an SSLContext and trust manager pair. providesMultipassService builds a Retrofit client on that
 * pair when it exists. If either of the first two steps fails, it logs the error and yields null,
 * and the service then runs without client certificates.
 */
package co.belvirex.app.account.modules

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel
import co.belvirex.app.account.modules.usersettings.DataOptOutViewModel
import co.belvirex.app.account.utils.datasources.UserParseDataSource
import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface
import co.belvirex.app.account.utils.helpers.ValidationHelper
import co.belvirex.app.account.utils.helpers.ValidationHelperInterface
import co.belvirex.app.account.utils.multipass.network.MultiPassResponseTypeAdapter
import co.belvirex.app.account.utils.multipass.network.MultipassService
import co.belvirex.app.account.utils.repositories.UserParseRepository
import co.belvirex.app.account.utils.repositories.UserParseRepositoryInterface
import co.belvirex.app.account.utils.usecases.OnAuthenticationUseCase
import co.belvirex.app.di.app.AnalyticsModule
import co.belvirex.app.di.app.ApplicationContextModule
import co.belvirex.app.di.app.FeatureFlagModule
import co.belvirex.app.di.app.LoggingModule
import co.belvirex.app.di.app.NetworkModule
import co.belvirex.app.di.app.PersistenceModule
import co.belvirex.app.di.app.ResourcesModule
import co.belvirex.app.di.app.ShopifyModule
import co.belvirex.app.di.app.BelvirexBaseApplicationModule
import co.belvirex.app.di.app.BelvirexModule
import co.belvirex.app.di.app.UserModule
import co.belvirex.app.di.app.ViewModelKey
import co.belvirex.app.di.app.ViewModule
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.auth.NewCustomerAccountIntegration
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCase
import co.belvirex.app.utils.usecases.user.ToggleUserTrackingUseCaseInterface
import co.belvirex.commondomain.interfaces.OnAuthenticationUseCaseInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import java.io.InputStream
import java.security.KeyStore
import java.security.Security

import javax.inject.Named
import javax.inject.Provider
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient

import org.bouncycastle.jce.provider.BouncyCastleProvider

@Module(
    includes = [
        AnalyticsModule::class,
        ApplicationContextModule::class,
        FeatureFlagModule::class,
        LoggingModule::class,
        NetworkModule::class,
        PersistenceModule::class,
        ResourcesModule::class,
        ShopifyModule::class,
        BelvirexBaseApplicationModule::class,
        BelvirexModule::class,
        UserModule::class,
        ViewModule::class
    ]
)
interface InternalAccountFeature {

    @ViewModelKey(AccountViewModel::class)
    @Binds
    @IntoMap
    fun bindsAccountViewModel(viewModel: AccountViewModel): ViewModel

    @ViewModelKey(LoginViewModel::class)
    @Binds
    @IntoMap
    fun bindsLoginViewModel(viewModel: LoginViewModel): ViewModel

    @ViewModelKey(SignUpViewModel::class)
    @Binds
    @IntoMap
    fun bindsSignUpViewModel(viewModel: SignUpViewModel): ViewModel

    @ViewModelKey(DataOptOutViewModel::class)
    @Binds
    @IntoMap
    fun bindsDataOptOutViewModel(viewModel: DataOptOutViewModel): ViewModel

    /**
     * Lets code that asks for a plain Application receive the BelvirexBaseApplication instance.
     */
    @Binds
    fun providesApplication(application: BelvirexBaseApplication): Application

    @Binds
    fun providesOnUserAuthenticationUseCase(onAuthenticationUseCase: OnAuthenticationUseCase): OnAuthenticationUseCaseInterface

    @Binds
    fun providesUserParseRepository(userParseRepository: UserParseRepository): UserParseRepositoryInterface

    companion object {

        /**
         * The SupervisorJob replaces the application scope's Job in the combined context, so a
         * failed child does not cancel its siblings. This job has no parent, so cancelling the
         * application scope's Job does not reach coroutines started here. The dispatcher and other
         * elements are still inherited.
         */
        @Provides
        @Named("Authentication")
        fun providesAuthScope(
            @Named("Application")
            applicationScope: CoroutineScope
        ) = CoroutineScope(applicationScope.coroutineContext + SupervisorJob())

        @Provides
        fun providesValidationHelper(): ValidationHelperInterface {
            // Returns the ValidationHelper object itself, so every injection receives the same
            // instance.
            return ValidationHelper
        }

        @Provides
        fun providesUserParseDataSource(): UserParseDataSourceInterface {
            return UserParseDataSource()
        }

        @Provides
        fun providesToggleUserTrackingUseCase(
            analyticsHelper: AnalyticsInterface,
            preferencesHelper: PreferencesHelperInterface,
            branchIntegrationHelper: BranchIntegrationHelperInterface
        ): ToggleUserTrackingUseCaseInterface {
            return ToggleUserTrackingUseCase(
                analyticsHelper,
                preferencesHelper,
                branchIntegrationHelper
            )
        }

        /**
         * Picks the first enabled multipass integration from settings that is configured for
         * Belvirex multipass, or null if none matches. The cast cannot fail because the predicate
         * already checked the type.
         */
        @Provides
        @Named("Belvirex")
        fun providesMultipassIntegration(): MultipassIntegration? {
            return IntegrationHelper.integrationsFromSettings.firstOrNull {
                it is MultipassIntegration && it.enabled && it.isBelvirexMultipassConfigured
            } as MultipassIntegration?
        }

        /**
         * Same search as the "Belvirex" variant, but it requires the merchant IDP configuration.
         * This is the integration the mTLS and service providers below depend on.
         */
        @Provides
        @Named("IDP")
        fun providesMultipassIDPIntegration(): MultipassIntegration? {
            return IntegrationHelper.integrationsFromSettings.firstOrNull {
                it is MultipassIntegration && it.enabled && it.isMerchantIDPConfigured
            } as MultipassIntegration?
        }

        /**
         * Returns null when settings hold no enabled NewCustomerAccountIntegration, so consumers
         * must handle its absence.
         */
        @Provides
        fun providesNewCustomerAccountIntegration(): NewCustomerAccountIntegration? {
            return IntegrationHelper.integrationsFromSettings.firstOrNull {
                it is NewCustomerAccountIntegration && it.enabled
            } as NewCustomerAccountIntegration?
        }

        /**
         * The SSL pair arrives through a Provider. The keystore and SSL context are therefore
         * built only when get() runs inside the client-builder callback, not when this method is
         * called.
         */
        @Provides
        fun providesMultipassService(
            @Named("IDP")
            multipassIntegration: MultipassIntegration?,
            retrofitHelper: RetrofitHelper,
            logger: LogHelperInterface,
            multiPassResponseTypeAdapter: MultiPassResponseTypeAdapter,
            sslContext: Provider<Pair<SSLContext, TrustManager>?>
        ): MultipassService? {
            // Appends the platform name to the outgoing User-Agent header
            fun OkHttpClient.Builder.appendPlatformToUserAgent() {
                // The interceptor rebuilds every request from this client so the User-Agent header
                // can be replaced.
                this.addInterceptor { chain ->
                    val original = chain.request()
                    val builder = original.newBuilder()

                    val userAgent = original.header("User-Agent")
                    // For example, an incoming "okhttp/x" becomes "okhttp/x / Android". When no
                    // header exists, a fixed okhttp string with the same suffix is used.
                    val dynamicUserAgent = if (userAgent != null) {
                        "$userAgent / $ANDROID"
                    } else {
                        "okhttp/4.12.0 / $ANDROID"
                    }

                    builder.header("User-Agent", dynamicUserAgent)
                    // Copies the original method and body onto the rebuilt request unchanged.
                    builder.method(original.method, original.body)
                    chain.proceed(builder.build())
                }
            }

            // With no IDP integration the let block is skipped and the result is null, so no
            // client is created.
            return try {
                multipassIntegration?.let {
                    // Base URL and auth headers come from the integration, with an empty header
                    // list when it has none. The response type adapter is registered on Gson
                    // before the MultipassService proxy is created.
                    retrofitHelper.createClient(
                        baseUrl = it.baseUrl().toString(),
                        headers = it.authHeaders?.toList() ?: emptyList(),
                        typeAdapterFactory = { gsonBuilder ->
                            gsonBuilder.registerTypeAdapterFactory(multiPassResponseTypeAdapter)
                        },
                        addedChange = { clientBuilder ->
                            // Uses the mTLS configuration when one could be built
                            sslContext.get()?.let { (context, trustManager) ->
                                clientBuilder.sslSocketFactory(context.socketFactory, trustManager as X509TrustManager)
                            }
                            clientBuilder.appendPlatformToUserAgent()
                        }
                    ).create(MultipassService::class.java)
                }
            } catch (error: Exception) {
                // Unlike the mTLS and keystore providers, a failure here is logged and then
                // rethrown, so Dagger's provisioning call fails instead of returning null.
                logger.logError(
                    tag = LogHelper.getTAG(this),
                    message = error.message,
                    error = error
                )
                throw error
            }

        }

        /**
         * Any exception in this chain, including a null keystore, is caught and turned into null.
         * The service then builds a client without a custom socket factory.
         */
        @Provides
        fun providesMtlsConfig(
            @Named("IDP")
            multipassIntegration: MultipassIntegration?,
            logger: LogHelperInterface,
            keyStore: KeyStore?
        ): Pair<SSLContext, TrustManager>? {
            return try {
                // A null keystore means provideTLSKeyStore already failed. Throwing here sends
                // control to the shared catch block.
                val nonNullKeyStore = keyStore ?: throw AsyncException.NullDataException("Keystore was null")
                val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                // The integration key unlocks the private key entries. It is the same key used to
                // load the keystore, so both must match.
                kmf.init(nonNullKeyStore, multipassIntegration?.key?.toCharArray())

                val sslContext = SSLContext.getInstance("TLS")
                // Passing null trust managers and null SecureRandom makes JSSE use its default
                // trust managers and randomness. The keystore supplies only the client
                // certificate.
                sslContext.init(kmf.keyManagers, null, null)

                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // Initialising with a null KeyStore selects the platform's default trusted CA
                // store.
                trustManagerFactory.init(null as KeyStore?)

                val trustManagers = trustManagerFactory.trustManagers
                // If no trust manager exists, the cast of null throws, and the catch below returns
                // null.
                val firstTrustManager = trustManagers.firstOrNull() as X509TrustManager

                sslContext to firstTrustManager
            } catch (e: Exception) {
                logger.logError(
                    tag = LogHelper.getTAG(this),
                    message = "failed to instantiate ssl context or trust manager",
                    error = e
                )
                null
            }
        }

        /**
         * Returns null on any failure, such as an unknown certificate name, a missing raw resource
         * or a wrong key, after logging it.
         */
        @Provides
        fun provideTLSKeyStore(
            @Named("IDP")
            multipassIntegration: MultipassIntegration?,
            context: Context,
            logger: LogHelperInterface
        ): KeyStore? {
            try {
                // Removing whatever provider is registered as "BC" and adding BouncyCastleProvider
                // makes the later getInstance("PKCS12", "BC") resolve to this library's
                // implementation.
                Security.removeProvider("BC")
                Security.addProvider(BouncyCastleProvider())

                // Only known certificate names map to a bundled keystore
                val certResId = when (multipassIntegration?.certificateName) {
                    "body-building" -> R.raw.c399dd6b12f4db7ef5ac6e57d1e47e44
                    else -> null
                } ?: throw NoSuchElementException("Tried to load invalid keystore")

                // Only the certificate name "body-building" maps to a bundled resource. Any other
                // name, including a null integration, throws NoSuchElementException before this
                // line.
                val iStream: InputStream = context.resources.openRawResource(certResId)

                // use closes the raw resource stream even if loading throws. run then returns the
                // loaded KeyStore itself.
                return KeyStore.getInstance("PKCS12", "BC").run {
                    iStream.use {
                        load(it, multipassIntegration?.key?.toCharArray())
                    }
                    this
                }
            } catch (error: Exception) {
                logger.logError(
                    tag = LogHelper.getTAG(this),
                    message = "failed to load keystore for multipass mTLS",
                    error = error
                )
                return null
            }
        }

        /**
         * Suffix appended to every User-Agent sent by the multipass client.
         */
        private const val ANDROID = "Android"
    }
}
