package co.belvirex.commondomain.themeoptions

/**
 * Appearance and behaviour options of the screens.
 *
 * @property floatingCart a floating cart button replaces opening the cart after add-to-cart.
 * @property quickAdd product lists offer quick add-to-cart.
 * @property accountCreation shoppers may create an account in the app (default true).
 * @property vendorEnabled product cards show the vendor.
 * @property shopPayEnabledPDP the product page shows the Shop Pay button.
 * @property notifyWhenAvailable sold-out products offer back-in-stock notifications (with Klaviyo).
 * @property displaySoldOutProducts product lists and filters include sold-out products.
 * @property isPhoneNumberRequired address forms ask for a phone number.
 * @property favoritesBackground / [favoriteMessage] the sign-in prompt shown when favoriting while signed out.
 * @property forgotPasswordBackground / [forgotPasswordMessage] the forgot-password dialog.
 * @property discountBackground / [discountMessage] the cart's discount-code dialog.
 * @property giftCardBackground / [giftCardMessage] the cart's gift-card dialog.
 * @property onboardingBgImgUrl the onboarding screen's background.
 */
data class ThemeOptions(
    val floatingCart: Boolean? = null,
    val quickAdd: Boolean? = null,
    val accountCreation: Boolean? = null,
    val vendorEnabled: Boolean? = null,
    val shopPayEnabledPDP: Boolean? = null,
    val notifyWhenAvailable: Boolean? = null,
    val displaySoldOutProducts: Boolean? = null,
    val isPhoneNumberRequired: Boolean? = null,
    val favoritesBackground: String? = null,
    val favoriteMessage: String? = null,
    val forgotPasswordBackground: String? = null,
    val forgotPasswordMessage: String? = null,
    val discountBackground: String? = null,
    val discountMessage: String? = null,
    val giftCardBackground: String? = null,
    val giftCardMessage: String? = null,
    val onboardingBgImgUrl: String? = null,
    val autoSelectVariantConfig: AutoSelectVariantConfig? = null
) {
    fun isVendorEnabled(): Boolean = vendorEnabled ?: false

    fun isShopPayEnabledPDP(): Boolean = shopPayEnabledPDP ?: false
}
