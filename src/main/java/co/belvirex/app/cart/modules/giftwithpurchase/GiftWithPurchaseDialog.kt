/*
 * Shows the cart's gift-with-purchase modal. It reads the CartViewModel of its parent fragment and
 * takes the theme colours and the gift line from it. When there is a gift, the message names the
 * gift's product; otherwise a generic message is used. The gift's image is loaded with Glide only
 * when one exists, and the close button dismisses the dialog.
 */
package co.belvirex.app.cart.modules.giftwithpurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.DialogGiftWithPurchaseBinding
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.modules.base.BaseDialogFragment
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import com.bumptech.glide.Glide

/**
 * The cart's gift with purchase: shown from the cart (its banner, or when a gift was added); it names the gift
 * of the cart's [CartViewModel] (the one of the cart fragment that shows this dialog).
 */
class GiftWithPurchaseDialog : BaseDialogFragment<DialogGiftWithPurchaseBinding>() {

    /**
     * requireParentFragment throws if the dialog has no parent fragment. The dialog must be added
     * as a child of the cart fragment to share its view model, which is first created here in
     * onViewCreated.
     */
    private val viewModel: CartViewModel by lazy {
        ViewModelProvider(requireParentFragment())[CartViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogGiftWithPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val themeV2Colors = viewModel.getThemeV2Colors()
        val context = requireContext()

        binding.giftWithPurchaseLayout.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.giftWithPurchaseTitle.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.giftWithPurchaseMessage.setTextColor(themeV2Colors.secondaryTextColor(context))
        binding.giftWithPurchaseCloseButton.applyPrimaryTheme(themeV2Colors)
        binding.giftWithPurchaseCloseButton.setSafeOnClickListener { dismiss() }

        val gift = viewModel.giftWithPurchaseItem()
        // A null gift falls back to the generic message, which takes no product title.
        binding.giftWithPurchaseMessage.text = gift?.let { cartItem ->
            getString(R.string.cart_gift_with_purchase_product_message, cartItem.product.title)
        } ?: getString(R.string.cart_gift_with_purchase_message)

        // The variant's image wins over the product's featured image. For example, a variant with
        // no image on a product that has one uses the product's URL.
        val imageUrl = gift?.let { it.variant.image?.url ?: it.product.featuredImage?.url }
        // The image view is hidden when neither URL exists, and Glide is not called in that case.
        binding.giftWithPurchaseImage.setVisible(imageUrl != null)
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(binding.giftWithPurchaseImage)
        }
    }
}
