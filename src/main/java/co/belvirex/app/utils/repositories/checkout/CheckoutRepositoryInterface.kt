package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.LiveData
import co.belvirex.app.models.checkout.Checkout
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.enums.payment.PaymentType

/**
 * The checkout: the Shopify cart made from the app's cart with the buyer's details (email,
 * addresses), discount and gift-card codes, note and attributes.
 */
interface CheckoutRepositoryInterface {

    /** The checkout as it was last synchronised, or null before the first one. */
    val checkout: Checkout?

    val checkoutLoadingLiveData: LiveData<CheckoutLoadingState>

    /** Messages about the checkout the shopper should see (e.g. a discount code that does not apply). */
    val checkoutWarningMessage: LiveData<String>

    /**
     * The shipping address of the checkout, or null when it has none.
     */
    val shippingAddressLiveData: LiveData<BelvirexAddress?>

    /**
     * The billing address of the checkout, or null when it has none.
     */
    val billingAddressLiveData: LiveData<BelvirexAddress?>

    /** The checkout synchronised with the cart (created on Shopify when needed); null for an empty cart. */
    suspend fun getCheckout(): Checkout?

    /** Synchronises the checkout with Shopify again (totals, discounts, gift cards); null for an empty cart. */
    suspend fun fetchCheckout(): Checkout?

    /** The signed-in customer's address (null to keep the current one) and email become the checkout's. */
    suspend fun updateCheckoutForCustomer(address: BelvirexAddress?)

    /**
     * Sets the email the checkout is placed with.
     */
    suspend fun updateEmail(email: String)

    /**
     * Sets the address the checkout is billed to.
     */
    suspend fun updateBillingAddress(address: BelvirexAddress)

    /**
     * Whether the billing address is the same as the shipping address.
     */
    fun isBillingEqualsShipping(): Boolean

    /**
     * Checks [countryCode] as the shipping country.
     */
    fun validateShippingCountry(countryCode: String?): ShippingFieldValidation

    /**
     * Applies [discountCode] to the checkout.
     */
    suspend fun applyDiscountCode(discountCode: String)

    /**
     * Removes every discount code from the checkout.
     */
    suspend fun removeDiscountCodes()

    /**
     * Applies the gift card [giftCardCode] to the checkout.
     */
    suspend fun applyGiftCard(giftCardCode: String)

    /**
     * Sets the checkout's note; null is accepted.
     */
    suspend fun updateNote(note: String?)

    /**
     * Sets the checkout's attributes as key-value pairs.
     */
    suspend fun updateAttributes(attributes: List<Pair<String, String>>)

    /** Keeps the checkout as the one the shopper goes to pay, with the payment method chosen. */
    fun saveLocalCheckout(paymentType: PaymentType?)

    /** The web checkout URL of the synchronised checkout. */
    suspend fun getWebCheckoutUrl(): String
}
