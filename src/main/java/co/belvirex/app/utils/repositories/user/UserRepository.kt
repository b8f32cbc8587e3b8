/*
 * Keeps the signed-in Shopify customer: the Storefront access token lives in the preferences, and
 * the customer fetched with it is held in memory and published to observers. Sign-in by password
 * or Multipass goes through setSession, which stores the token, loads the customer and then opens
 * the Belvirex platform session. getUser reuses the held customer while its tokens match the
 * stored ones and reloads it otherwise. A Mutex serializes getUser, setSession and signOut so that
 * token and customer change together. setCustomer is the one place that updates the customer, the
 * loading state and the custom block state.
 */
package co.belvirex.app.utils.repositories.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.CustomerSession
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The signed-in customer: their Storefront access token is kept in the preferences, the customer is
 * fetched from Shopify with it and kept in memory.
 */
object UserRepository : UserRepositoryInterface {

    /**
     * Name of the Parse cloud function that updateDataOptOut calls.
     */
    private const val FUNCTION_UPDATE_DATA_OPT_OUT = "mobile_updateCustomerDataOptOut"

    private val customerApi = StorefrontCustomerApi()
    private val mutex = Mutex()
    private val preferencesHelper: PreferencesHelperInterface
        get() = PreferencesHelper.getInstance()

    /**
     * getUserEmail and customerId read this without the mutex, so it is volatile to make writes
     * from the locked code visible on other threads.
     */
    @Volatile
    private var customer: BelvirexCustomer? = null

    /**
     * Starts as NotLoaded. Values are posted rather than set, so updates may come from any thread.
     */
    private val loadingStateLiveData = MutableLiveData<UserLoadingState>(UserLoadingState.NotLoaded)
    private val authenticationUrlLiveEvent = SingleLiveEvent<String>()
    private val accountCreatedLiveEvent = SingleLiveEvent<Unit>()
    private val customBlockCustomerState = MutableStateFlow<Any?>(null)

    /** The "customer" variable of custom blocks (null while signed out). */
    val customBlockCustomerStateFlow: StateFlow<Any?> = customBlockCustomerState.asStateFlow()

    /** The signed-in customer's id, once loaded. */
    val customerId: String?
        get() = customer?.id

    /**
     * Checks only the stored token, not whether the customer has been loaded.
     */
    override fun isUserLoggedIn(): Boolean = !preferencesHelper.userTokens.isExpired

    override fun getUserEmail(): String? = customer?.email

    override fun getUserLoadingStateLiveData(): LiveData<UserLoadingState> = loadingStateLiveData

    override fun getAuthenticationUrlReceivedLiveEvent(): SingleLiveEvent<String> = authenticationUrlLiveEvent

    override fun getAccountCreatedLiveEvent(): SingleLiveEvent<Unit> = accountCreatedLiveEvent

    override suspend fun getUser(): BelvirexCustomer? = mutex.withLock {
        // A missing or expired token clears the held customer and gives null.
        val session = preferencesHelper.userTokens?.takeUnless { it.isExpired } ?: run {
            setCustomer(null)
            return@withLock null
        }
        // Reuses the held customer only when it was loaded with this same session. After a new
        // sign-in the tokens differ, so the customer is fetched again.
        customer?.takeIf { it.userTokens == session }?.let { return@withLock it }
        loadCustomer(session)
    }

    override suspend fun authenticateUser(token: String): BelvirexCustomer? = loginWithMultipass(token)

    override suspend fun resetUserPassword(email: String) {
        customerApi.recoverPassword(email)
    }

    override suspend fun updateDataOptOut(optedOut: Boolean) {
        // getUser takes the mutex itself, and a Kotlin Mutex is not reentrant, so this method must
        // not be called while holding it.
        val customer = getUser()
        if (customer != null) {
            val metafield = MetafieldRepository.getDataOptOutMetafield()
            // The server call happens only for a signed-in customer; namespace and key are sent
            // only when a metafield is defined.
            ParseHelper.callFunction(
                FUNCTION_UPDATE_DATA_OPT_OUT,
                buildMap {
                    put("customerId", customer.id)
                    put("optedOut", optedOut)
                    metafield?.let {
                        put("namespace", it.namespace)
                        put("key", it.key)
                    }
                }
            )
        }
        // Written after the server call, so a signed-out user still gets the local setting, and
        // the setting stays unchanged if the call throws.
        preferencesHelper.setOptedOutOfThirdPartyTracking(optedOut)
    }

    override suspend fun getUserOrders(): List<BelvirexOrder> {
        // Without a valid session there are no orders; this call does not take the mutex.
        val session = preferencesHelper.userTokens?.takeUnless { it.isExpired } ?: return emptyList()
        return customerApi.fetchOrders(session.accessToken)
    }

    /** Signs in with the customer's email and password. */
    override suspend fun signIn(email: String, password: String): BelvirexCustomer? =
        setSession(customerApi.createAccessToken(email, password))

    /** Creates the customer's account (the caller signs them in). */
    override suspend fun createCustomer(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        acceptsMarketing: Boolean
    ) {
        customerApi.createCustomer(email, password, firstName, lastName, acceptsMarketing)
        // Posted only after Shopify accepts the account; a user error thrown by createCustomer
        // skips it.
        accountCreatedLiveEvent.postCall()
    }

    /** Creates the customer's account and signs them in. */
    suspend fun createAccount(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        acceptsMarketing: Boolean
    ): BelvirexCustomer? {
        customerApi.createCustomer(email, password, firstName, lastName, acceptsMarketing)
        // Signs in with the same credentials; the event is posted even when signIn returns null.
        val signedIn = signIn(email, password)
        accountCreatedLiveEvent.postCall()
        return signedIn
    }

    /**
     * Signs in with a Multipass token; the store's web pages (e.g. the checkout) are signed in too, by
     * opening the store's Multipass login page in the background ([authenticationUrlReceivedLiveEvent]).
     */
    suspend fun loginWithMultipass(multipassToken: String): BelvirexCustomer? {
        // An exception from the token exchange propagates before any URL is posted.
        val customer = setSession(customerApi.createAccessTokenWithMultipass(multipassToken))
        // Uses onlineStoreUrl, or else baseUrl, with trailing slashes trimmed so the path joins
        // with a single slash. No URL is posted when neither is set, and the URL is posted even
        // when setSession returned null.
        BelvirexConfiguration.settings?.shopify?.let { shopify ->
            (shopify.onlineStoreUrl ?: shopify.baseUrl)?.trimEnd('/')?.let { store ->
                authenticationUrlLiveEvent.postValue("$store/account/login/multipass/$multipassToken")
            }
        }
        return customer
    }

    /**
     * Makes [session] the signed-in customer's and loads them, and opens their session on the Belvirex platform; null
     * when the session is not valid.
     */
    suspend fun setSession(session: CustomerSession): BelvirexCustomer? = mutex.withLock {
        // The token is stored before loading. loadCustomer removes it again when Shopify returns
        // no customer, and keeps it if loading throws. The platform login runs after the lock is
        // released, and only when a customer was loaded.
        preferencesHelper.userTokens = session
        loadCustomer(session)
    }?.also { BelvirexUserRepository.logIn(it.id, session.accessToken) }

    /** Signs the customer out (the access token is revoked on Shopify when possible) and ends their platform session. */
    suspend fun signOut() {
        mutex.withLock {
            // Local state is cleared before the network call, so the customer counts as signed out
            // even when revoking fails.
            val session = preferencesHelper.userTokens
            preferencesHelper.userTokens = null
            setCustomer(null)
            BelvirexUserRepository.logOut()
            session?.accessToken?.let { token ->
                try {
                    // Revoking runs while holding the mutex, so a concurrent getUser waits for it;
                    // a failure is only logged.
                    customerApi.deleteAccessToken(token)
                } catch (error: Exception) {
                    LogHelper.logError(LogHelper.getTAG(this), "failed to revoke the access token", error)
                }
            }
        }
    }

    private suspend fun loadCustomer(session: CustomerSession): BelvirexCustomer? {
        return try {
            // The session is passed along so that the loaded customer carries it, and getUser
            // compares against it.
            val loaded = customerApi.fetchCustomer(session.accessToken, session)
            // A null customer means the token no longer works, so the token is dropped and the
            // next getUser returns null without a request.
            if (loaded == null) preferencesHelper.userTokens = null
            setCustomer(loaded)
            loaded
        } catch (error: Exception) {
            // On failure the held customer and the stored token stay as they were. Observers get
            // LoadFailure, and the caller gets the exception.
            loadingStateLiveData.postValue(UserLoadingState.LoadFailure(error))
            throw error
        }
    }

    private fun setCustomer(loaded: BelvirexCustomer?) {
        customer = loaded
        loadingStateLiveData.postValue(if (loaded != null) UserLoadingState.Loaded(loaded) else UserLoadingState.NotLoaded)
        // Custom blocks see a map with the id plus only the non-null email and names, so a
        // customer without a last name gives three keys. When signed out they see null.
        customBlockCustomerState.value = loaded?.let {
            buildMap {
                put("id", it.id)
                it.email?.let { email -> put("email", email) }
                it.firstName?.let { firstName -> put("firstName", firstName) }
                it.lastName?.let { lastName -> put("lastName", lastName) }
            }
        }
    }
}
