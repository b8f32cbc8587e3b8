/*
 * Reads and changes a customer's Recharge delivery addresses through the Recharge REST API,
 * configured from the "recharge" integration of the settings. Every API call goes through
 * service(), which reads the integration anew, builds a Retrofit client with its URL and key, and
 * throws when the integration is off. Addresses travel as JSON objects wrapped in an "address"
 * member and are converted to and from BelvirexAddress by the two private extension functions at
 * the end. Creating an address first reads the subscription, because the new address must carry
 * the subscription's customer id.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.SettingsIntegrations
import co.belvirex.app.utils.repositories.SettingsIntegrations.boolean
import co.belvirex.app.utils.repositories.SettingsIntegrations.string
import co.belvirex.commondomain.commerce.BelvirexAddress
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The customer's Recharge subscriptions: the "recharge" integration of the settings (its "url",
 * "key" and "showSubscriptionsOnWeb") and the Recharge REST API (addresses, subscriptions).
 */
object SubscriptionsRepository : SubscriptionsRepositoryInterface {

    private const val INTEGRATION_NAME = "recharge"
    /**
     * This base URL is used when the integration gives no "url".
     */
    private const val DEFAULT_URL = "https://api.rechargeapps.com/"
    /**
     * This header carries the integration's "key" on each request.
     */
    private const val TOKEN_HEADER = "X-Recharge-Access-Token"

    /**
     * Paths are relative to the base URL. Each response is the whole JSON body, with the record
     * under a member named after its type, either "address" or "subscription".
     */
    private interface RechargeService {
        @GET("addresses/{id}")
        suspend fun getAddress(@Path("id") addressId: String): JsonObject

        @PUT("addresses/{id}")
        suspend fun updateAddress(@Path("id") addressId: String, @Body body: JsonObject): JsonObject

        @GET("subscriptions/{id}")
        suspend fun getSubscription(@Path("id") subscriptionId: Int): JsonObject

        @POST("addresses")
        suspend fun createAddress(@Body body: JsonObject): JsonObject

        @PUT("subscriptions/{id}")
        suspend fun updateSubscription(@Path("id") subscriptionId: Int, @Body body: JsonObject): JsonObject
    }

    private val integration: JsonObject?
        get() = SettingsIntegrations.enabled(INTEGRATION_NAME)

    override val isEnabled: Boolean
        get() = integration != null

    override val showSubscriptionsOnWeb: Boolean
        get() = integration?.boolean("showSubscriptionsOnWeb") ?: false

    /**
     * A fresh client is built on each call, so a change to the integration's settings applies to
     * the next request; a disabled integration makes every public API method throw here.
     */
    private fun service(): RechargeService {
        val settings = integration ?: throw IllegalStateException("Subscriptions are not enabled")
        return RetrofitHelper.createClient(
            baseUrl = settings.string("url") ?: DEFAULT_URL,
            apiKey = settings.string("key"),
            authHeader = TOKEN_HEADER
        ).create(RechargeService::class.java)
    }

    /**
     * Gives null when the response has no "address" object.
     */
    override suspend fun getAddress(addressId: String): BelvirexAddress? =
        service().getAddress(addressId).getAsJsonObject("address")?.toAddress()

    override suspend fun updateAddress(address: BelvirexAddress) {
        // The id goes only into the request path; toJson does not write it into the body.
        val id = address.id ?: throw IllegalArgumentException("The address has no id")
        service().updateAddress(id, address.toJson())
    }

    override suspend fun createAddress(subscriptionId: Int, address: BelvirexAddress): String {
        val service = service()
        // The subscription is read first because the new address needs its customer id; a
        // subscription without "customer_id" throws before anything is created.
        val subscription = service.getSubscription(subscriptionId).getAsJsonObject("subscription")
        val customerId = subscription?.get("customer_id")?.asString
            ?: throw IllegalStateException("Subscription $subscriptionId has no customer")
        // Takes the inner "address" object that toJson builds, adds the customer id to it, and
        // wraps it again as the request body.
        val body = address.toJson().getAsJsonObject("address").apply { addProperty("customer_id", customerId) }
        val created = service.createAddress(JsonObject().apply { add("address", body) })
        // The new address's id is returned as a string; a response without one throws.
        return created.getAsJsonObject("address")?.get("id")?.asString
            ?: throw IllegalStateException("Recharge created no address")
    }

    /**
     * The body holds only "address_id" inside a "subscription" object; no other field of the
     * subscription is sent.
     */
    override suspend fun updateSubscriptionAddress(addressId: String, subscriptionId: Int) {
        service().updateSubscription(
            subscriptionId,
            JsonObject().apply { add("subscription", JsonObject().apply { addProperty("address_id", addressId) }) }
        )
    }

    private fun JsonObject.toAddress() = BelvirexAddress(
        id = string("id"),
        firstName = string("first_name"),
        lastName = string("last_name"),
        phone = string("phone"),
        address1 = string("address1"),
        address2 = string("address2"),
        city = string("city"),
        province = string("province"),
        country = string("country"),
        countryCode = string("country_code"),
        zip = string("zip")
    )

    /**
     * Writes the fields the request body carries; the country is sent only as a code from
     * safeCountryCode(), and the id is never included.
     */
    private fun BelvirexAddress.toJson(): JsonObject = JsonObject().apply {
        add("address", JsonObject().apply {
            addProperty("first_name", firstName)
            addProperty("last_name", lastName)
            addProperty("phone", phone)
            addProperty("address1", address1)
            addProperty("address2", address2)
            addProperty("city", city)
            addProperty("province", province)
            addProperty("country_code", safeCountryCode())
            addProperty("zip", zip)
        })
    }
}
