/*
 * Builds Storefront GraphQL requests for the checkout's cart and turns the answers into the app's
 * own data classes. createCart turns the app's cart lines and a Buyer into a CartInput, sends
 * cartCreate through the Shopify helper and returns a RemoteCart, while fetchCart reads a cart
 * back by id. Both ask for the same fields through cartFields, which lets toRemoteCart map either
 * answer the same way.
 */
package co.belvirex.app.utils.repositories.checkout

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexAddress
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import java.math.BigDecimal

/**
 * The Shopify Storefront cart API as the checkout uses it: a cart is created from the app's cart
 * lines and the buyer's details (Storefront `cartCreate`), and read back by id (`cart(id:)`).
 */
internal class StorefrontCartApi(
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper
) {

    /** The buyer's details a cart is created with. */
    data class Buyer(
        val email: String?,
        val phone: String?,
        val countryCode: String?,
        val customerAccessToken: String?,
        val shippingAddress: BelvirexAddress?
    )

    /** What the app keeps of a Storefront cart. */
    data class RemoteCart(
        val id: String,
        val checkoutUrl: String,
        val totalQuantity: Int,
        val subtotal: BigDecimal?,
        val total: BigDecimal?,
        val currencyCode: String?,
        val applicableDiscountCodes: List<String>,
        val rejectedDiscountCodes: List<String>,
        val lines: List<RemoteLine>
    )

    /** A line of a Storefront cart: the variant (with its product) and how many. */
    data class RemoteLine(
        val variant: Storefront.ProductVariant,
        val quantity: Int,
        val sellingPlanId: String?
    )

    suspend fun createCart(
        lines: List<CartItem>,
        buyer: Buyer,
        note: String?,
        attributes: List<Pair<String, String>>,
        discountCodes: List<String>,
        giftCardCodes: List<String>
    ): RemoteCart {
        /**
         * Each line carries the variant id, the quantity and, only for a subscription, the selling
         * plan id; a one-time purchase sends a null plan.
         */
        val input = Storefront.CartInput()
            .setLines(lines.map { item ->
                Storefront.CartLineInput(item.variant.id)
                    .setQuantity(item.quantity)
                    .setSellingPlanId(item.sellingPlanId()?.let(::ID))
            })
            .setBuyerIdentity(buyer.toInput())
            .setNote(note)
            .setAttributes(attributes.map { (key, value) -> Storefront.AttributeInput(key, value) })
            .setDiscountCodes(discountCodes)
            .setGiftCardCodes(giftCardCodes)

        /**
         * Requests the cart through cartFields plus the field and message of each user error,
         * since Shopify reports input problems in the payload.
         */
        val mutation = Storefront.mutation { root ->
            root.cartCreate({ args -> args.input(input) }) { payload ->
                payload
                    .cart { cart -> cartFields(cart) }
                    .userErrors { error -> error.field().message() }
            }
        }
        val payload = shopifyHelper.performMutation(mutation).cartCreate
        /**
         * Only the first user error is surfaced, and its text becomes the message shown to the
         * user through UserException.
         */
        payload.userErrors?.firstOrNull()?.let { throw UserException(message = it.message) }
        /**
         * A payload with neither errors nor a cart is treated as a failure.
         */
        return payload.cart?.toRemoteCart() ?: throw IllegalStateException("cartCreate returned no cart")
    }

    /** The cart [cartId], or null when Shopify no longer knows it (completed or expired). */
    suspend fun fetchCart(cartId: String): RemoteCart? {
        // Asks for the same fields as cartCreate, so both answers map through toRemoteCart; an
        // unknown cart returns null.
        val query = Storefront.query { root -> root.cart(ID(cartId)) { cart -> cartFields(cart) } }
        return shopifyHelper.performQuery(query).cart?.toRemoteCart()
    }

    /**
     * Money amounts come with their currency code; lines are fetched up to MAX_LINES, and of their
     * merchandise only product variants are requested, with a few product fields.
     */
    private fun cartFields(cart: Storefront.CartQuery) {
        cart.checkoutUrl()
            .totalQuantity()
            .cost { cost ->
                cost.subtotalAmount { money -> money.amount().currencyCode() }
                    .totalAmount { money -> money.amount().currencyCode() }
            }
            .discountCodes { code -> code.code().applicable() }
            .lines({ args -> args.first(MAX_LINES) }) { connection ->
                connection.edges { edge ->
                    edge.node { line ->
                        line.quantity()
                            .sellingPlanAllocation { allocation -> allocation.sellingPlan { plan -> plan.id() } }
                            .merchandise { merchandise ->
                                merchandise.onProductVariant { variant ->
                                    variant.title()
                                        .availableForSale()
                                        .price { money -> money.amount().currencyCode() }
                                        .compareAtPrice { money -> money.amount().currencyCode() }
                                        .image { image -> image.url() }
                                        .product { product ->
                                            product.title().handle().vendor().productType().tags()
                                        }
                                }
                            }
                    }
                }
            }
    }

    private fun Storefront.Cart.toRemoteCart(): RemoteCart {
        // Codes are split on their applicable flag, so a code whose flag is false or absent counts
        // as rejected.
        val codes = discountCodes.orEmpty()
        // Lines whose merchandise is not a product variant are dropped, a missing line quantity
        // counts as 1 and a missing total quantity as 0, unparseable amounts become null, and the
        // currency comes from the total, not the subtotal.
        return RemoteCart(
            id = id.toString(),
            checkoutUrl = checkoutUrl,
            totalQuantity = totalQuantity ?: 0,
            subtotal = cost?.subtotalAmount?.amount?.toBigDecimalOrNull(),
            total = cost?.totalAmount?.amount?.toBigDecimalOrNull(),
            currencyCode = cost?.totalAmount?.currencyCode?.name,
            applicableDiscountCodes = codes.filter { it.applicable == true }.mapNotNull { it.code },
            rejectedDiscountCodes = codes.filter { it.applicable != true }.mapNotNull { it.code },
            lines = lines?.edges.orEmpty().mapNotNull { edge ->
                val line = edge.node
                (line.merchandise as? Storefront.ProductVariant)?.let { variant ->
                    RemoteLine(
                        variant = variant,
                        quantity = line.quantity ?: 1,
                        sellingPlanId = line.sellingPlanAllocation?.sellingPlan?.id?.toString()
                    )
                }
            }
        )
    }

    private fun Buyer.toInput(): Storefront.CartBuyerIdentityInput {
        val identity = Storefront.CartBuyerIdentityInput()
            .setEmail(email)
            .setPhone(phone)
            .setCustomerAccessToken(customerAccessToken)
        // The code is matched case-insensitively against Storefront.CountryCode names, so "us"
        // becomes US; a code with no match is left out rather than sent.
        countryCode?.let { code ->
            Storefront.CountryCode.entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
                ?.let { identity.setCountryCode(it) }
        }
        // A shipping address becomes the buyer's single delivery address preference.
        shippingAddress?.let { address ->
            identity.setDeliveryAddressPreferences(
                listOf(Storefront.DeliveryAddressInput().setDeliveryAddress(address.toMailingAddressInput()))
            )
        }
        return identity
    }

    /**
     * Prefers the address's safe country code and falls back to its country text when that is
     * null.
     */
    private fun BelvirexAddress.toMailingAddressInput(): Storefront.MailingAddressInput =
        Storefront.MailingAddressInput()
            .setFirstName(firstName)
            .setLastName(lastName)
            .setAddress1(address1)
            .setAddress2(address2)
            .setCity(city)
            .setProvince(province)
            .setCountry(safeCountryCode() ?: country)
            .setZip(zip)
            .setPhone(phone)

    /**
     * Same rule as the cart's line matching: only a Shopify subscription whose isSubscription is
     * true gives a plan id.
     */
    private fun CartItem.sellingPlanId(): String? =
        (subscriptionProduct as? ShopifySubscriptionProduct)?.takeIf { it.isSubscription() }?.sellingPlanId

    private companion object {
        /**
         * Upper bound on the lines read back per cart; a cart with more lines returns only its
         * first 250.
         */
        const val MAX_LINES = 250
    }
}
