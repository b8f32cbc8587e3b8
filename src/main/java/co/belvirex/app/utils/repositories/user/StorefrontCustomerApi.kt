/*
 * Wraps the Shopify Storefront customer mutations and queries that the user code needs, each built
 * with the Storefront GraphQL builders and run through the Shopify helper. The mutations follow
 * one pattern: they select customerUserErrors, and the first such error is thrown as a
 * UserException carrying its message. A token mutation that reports no error but returns no token
 * throws IllegalStateException. The queries map Storefront types to BelvirexCustomer,
 * BelvirexAddress and BelvirexOrder, and the class keeps no state between calls.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.commerce.BelvirexOrder
import co.belvirex.commondomain.commerce.CustomerSession
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * The Shopify Storefront customer API as the app uses it: access tokens (password, Multipass),
 * account creation, password reset, and the customer with their default address and orders.
 */
internal class StorefrontCustomerApi(
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
) {

    /**
     * The first user error is thrown before the token is read, so a payload that has both errors
     * and a token still throws. Any later errors are not reported.
     */
    suspend fun createAccessToken(email: String, password: String): CustomerSession {
        val mutation = Storefront.mutation { root ->
            root.customerAccessTokenCreate(Storefront.CustomerAccessTokenCreateInput(email, password)) { payload ->
                payload
                    .customerAccessToken { token -> token.accessToken().expiresAt() }
                    .customerUserErrors { error -> error.field().message().code() }
            }
        }
        val payload = shopifyHelper.performMutation(mutation).customerAccessTokenCreate
        payload.customerUserErrors?.firstOrNull()?.let { throw UserException(message = it.message) }
        return payload.customerAccessToken?.toSession()
            ?: throw IllegalStateException("customerAccessTokenCreate returned no token")
    }

    /**
     * Works like createAccessToken, but exchanges a Multipass token for the customer access token.
     */
    suspend fun createAccessTokenWithMultipass(multipassToken: String): CustomerSession {
        val mutation = Storefront.mutation { root ->
            root.customerAccessTokenCreateWithMultipass(multipassToken) { payload ->
                payload
                    .customerAccessToken { token -> token.accessToken().expiresAt() }
                    .customerUserErrors { error -> error.field().message().code() }
            }
        }
        val payload = shopifyHelper.performMutation(mutation).customerAccessTokenCreateWithMultipass
        payload.customerUserErrors?.firstOrNull()?.let { throw UserException(message = it.message) }
        return payload.customerAccessToken?.toSession()
            ?: throw IllegalStateException("customerAccessTokenCreateWithMultipass returned no token")
    }

    /**
     * Selects the new customer's email but returns nothing, so the caller must create an access
     * token separately to sign the customer in.
     */
    suspend fun createCustomer(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        acceptsMarketing: Boolean
    ) {
        // Null first or last names are passed to the input as given.
        val input = Storefront.CustomerCreateInput(email, password)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setAcceptsMarketing(acceptsMarketing)
        val mutation = Storefront.mutation { root ->
            root.customerCreate(input) { payload ->
                payload
                    .customer { customer -> customer.email() }
                    .customerUserErrors { error -> error.field().message().code() }
            }
        }
        val payload = shopifyHelper.performMutation(mutation).customerCreate
        payload.customerUserErrors?.firstOrNull()?.let { throw UserException(message = it.message) }
    }

    /**
     * Succeeds silently when the payload has no user errors; the method gives no other result.
     */
    suspend fun recoverPassword(email: String) {
        val mutation = Storefront.mutation { root ->
            root.customerRecover(email) { payload -> payload.customerUserErrors { error -> error.field().message().code() } }
        }
        val payload = shopifyHelper.performMutation(mutation).customerRecover
        payload.customerUserErrors?.firstOrNull()?.let { throw UserException(message = it.message) }
    }

    /**
     * Neither the mutation's result nor its payload is checked; only a failure of the helper call
     * itself reaches the caller.
     */
    suspend fun deleteAccessToken(accessToken: String) {
        val mutation = Storefront.mutation { root ->
            root.customerAccessTokenDelete(accessToken) { payload -> payload.deletedAccessToken() }
        }
        shopifyHelper.performMutation(mutation)
    }

    /** The customer of [accessToken] with their default address; null when the token is no longer valid. */
    suspend fun fetchCustomer(accessToken: String, session: CustomerSession): BelvirexCustomer? {
        val query = Storefront.query { root ->
            root.customer(accessToken) { customer ->
                customer.id().email().firstName().lastName().phone().acceptsMarketing()
                    .defaultAddress { address -> addressFields(address) }
            }
        }
        // A token that Shopify no longer accepts returns no customer, which gives null here.
        val customer = shopifyHelper.performQuery(query).customer ?: return null
        // The customer's email is copied onto the default address. The session passed in is kept
        // as the customer's tokens, and UserRepository.getUser compares it with the stored
        // session.
        return BelvirexCustomer(
            id = customer.id.toString(),
            email = customer.email,
            firstName = customer.firstName,
            lastName = customer.lastName,
            phone = customer.phone,
            address = customer.defaultAddress?.toAddress(customer.email),
            userTokens = session,
            acceptsMarketing = customer.acceptsMarketing ?: false
        )
    }

    /** The orders of the customer of [accessToken], newest first. */
    suspend fun fetchOrders(accessToken: String): List<BelvirexOrder> {
        // Using first(50) with reverse(true) returns the 50 most recent orders, newest first. Each
        // order carries at most 50 line item titles.
        val query = Storefront.query { root ->
            root.customer(accessToken) { customer ->
                customer.orders({ args -> args.first(MAX_ORDERS).reverse(true) }) { connection ->
                    connection.edges { edge ->
                        edge.node { order ->
                            order.orderNumber().processedAt().statusUrl()
                                .totalPrice { money -> money.amount().currencyCode() }
                                .lineItems({ args -> args.first(MAX_LINE_ITEMS) }) { items ->
                                    items.edges { itemEdge -> itemEdge.node { item -> item.title() } }
                                }
                        }
                    }
                }
            }
        }
        // A token that finds no customer, or a customer without orders, gives an empty list.
        val orders = shopifyHelper.performQuery(query).customer?.orders?.edges.orEmpty()
        return orders.map { edge ->
            val order = edge.node
            // A missing or unparsable total becomes zero, while an amount of "12.50" gives 12.50.
            // The currency is the enum name of the code, such as USD, or empty when there is no
            // price. A missing status URL also becomes empty.
            BelvirexOrder(
                id = order.id.toString(),
                orderNumber = order.orderNumber,
                processedAt = order.processedAt,
                lineItemTitles = order.lineItems?.edges.orEmpty().mapNotNull { it.node?.title },
                totalPrice = order.totalPrice?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                currencyIsoCode = order.totalPrice?.currencyCode?.name.orEmpty(),
                statusUrl = order.statusUrl.orEmpty()
            )
        }
    }

    /**
     * Selects exactly the fields that toAddress reads, so the two must change together.
     */
    private fun addressFields(address: Storefront.MailingAddressQuery) {
        address.firstName().lastName().phone().address1().address2().city().province()
            .country().countryCodeV2().zip()
    }

    /**
     * The country code is the enum name of countryCodeV2, for example US. The email is passed in
     * because the address query does not select one.
     */
    private fun Storefront.MailingAddress.toAddress(email: String?) = BelvirexAddress(
        id = id?.toString(),
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        address1 = address1,
        address2 = address2,
        city = city,
        province = province,
        country = country,
        countryCode = countryCodeV2?.name,
        zip = zip
    )

    /**
     * The expiry DateTime is kept in its string form; a missing expiry gives null.
     */
    private fun Storefront.CustomerAccessToken.toSession() =
        CustomerSession(accessToken = accessToken, expiresAt = expiresAt?.toString())

    /**
     * These are the page sizes fetchOrders uses for orders and for the line items of each order.
     */
    private companion object {
        const val MAX_ORDERS = 50
        const val MAX_LINE_ITEMS = 50
    }
}
