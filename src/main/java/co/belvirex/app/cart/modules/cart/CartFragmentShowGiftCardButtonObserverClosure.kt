/*
 * Builds and shows the cart's gift-card input dialog when invoked. The theme options supply an
 * optional message and background image, and the fragment supplies the strings and theme colors. A
 * non-blank code the shopper enters is passed to the fragment's view model. The dialog's binding
 * is stored on the fragment.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.cart.R
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commondomain.themeoptions.ThemeOptions

// Click on the cart's gift-card button: asks for a gift card code (with the settings' gift-card background and
// message) and applies it to the checkout
internal class CartFragmentShowGiftCardButtonObserverClosure(
    private val themeOptions: ThemeOptions?,
    private val fragment: CartFragment
) : () -> Unit {
    override fun invoke() {
        // Nothing is shown once the fragment has no activity.
        val activity = fragment.activity ?: return
        // A null or blank theme message falls back to the bundled string resource.
        val message = themeOptions?.giftCardMessage
            ?.takeIf { it.isNotBlank() }
            ?: fragment.getString(R.string.cart_gift_card_dialog_message)

        fragment.inputDialogBinding = DialogHelper.inputDialog(
            context = activity,
            message = message,
            positiveButtonText = fragment.getString(R.string.cart_add_gift_card),
            backgroundImageUrl = themeOptions?.giftCardBackground,
            backgroundResId = R.drawable.background_discounts,
            inputHintText = fragment.getString(R.string.cart_enter_gift_card_hint),
            positiveButtonListener = { (giftCardCode) ->
                if (giftCardCode.isNotBlank())
                    fragment.viewModel.applyGiftCard(giftCardCode)
            },
            listener = fragment,
            discountCodePillItems = emptyList(),
            themeV2Colors = fragment.getThemeV2Colors(),
        )
    }
}
