/*
 * Lets the user change a cart line's variant and quantity, or open its product. newInstance stores
 * only the line's variant raw id; onViewCreated looks the line up again in the parent fragment's
 * CartViewModel and dismisses the dialog if the line is gone. setupView fills the spinner and
 * wires the buttons, sharing quantity and selectedVariant with showVariant, which redraws the
 * quantity, total price and image after each change. Quantity is kept in the saved state across
 * recreation.
 */
package co.belvirex.app.cart.modules.quickupdatecartitem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.DialogQuickUpdateCartItemBinding
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.base.BaseDialogFragment
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * Quick update of a cart line: choose another variant of its product or another quantity, then update the line;
 * or open the product. The line is the one of the cart's [CartViewModel] with the variant given to [newInstance].
 */
class QuickUpdateCartItemDialogFragment : BaseDialogFragment<DialogQuickUpdateCartItemBinding>() {

    /**
     * Scoped to the parent fragment, so this dialog and the cart screen act on the same cart.
     * requireParentFragment throws when the dialog has no parent fragment.
     */
    private val viewModel: CartViewModel by lazy {
        ViewModelProvider(requireParentFragment())[CartViewModel::class.java]
    }

    /**
     * Starts at 1 but is replaced in onViewCreated by the saved value or the line's quantity. The
     * decrease button never takes it below 1.
     */
    private var quantity = 1
    /**
     * Same order as the spinner's titles, so a spinner position indexes this list directly.
     */
    private var variants: List<Storefront.ProductVariant> = emptyList()
    /**
     * The variant the spinner last reported. When it is null, the line's own variant is used.
     */
    private var selectedVariant: Storefront.ProductVariant? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogQuickUpdateCartItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or a variant no longer in the cart, both give null and close the
        // dialog.
        val cartItem = arguments?.getString(ARG_VARIANT_ID)?.let { viewModel.cartItemForVariant(it) }
        if (cartItem == null) {
            dismiss()
            return
        }
        // After recreation the saved quantity wins over the cart's. On first show
        // savedInstanceState is null, so the line's quantity is used.
        quantity = savedInstanceState?.getInt(STATE_QUANTITY) ?: cartItem.quantity
        setupView(cartItem)
    }

    /**
     * Keeps a quantity that has not yet been sent, so it survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_QUANTITY, quantity)
    }

    private fun setupView(cartItem: CartItem) {
        val context = requireContext()
        val themeV2Colors = viewModel.getThemeV2Colors()
        val product = cartItem.product

        binding.quickUpdateLayout.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        binding.quickUpdateTitle.text = product.title
        binding.quickUpdateTitle.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.quickUpdatePrice.setTextColor(themeV2Colors.priceColor(context))
        binding.quickUpdateQuantity.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.quickUpdateButton.applyPrimaryTheme(themeV2Colors)

        // The variants that can be bought, and the line's own variant
        variants = product.getVariantsObjects().orEmpty().filter { variant ->
            variant.availableForSale.orFalse() || RawIdHelper.rawId(variant) == RawIdHelper.rawId(cartItem.variant)
        }.ifEmpty { listOf(cartItem.variant) }
        // If the product gives no variants, the list holds just the line's variant, so the spinner
        // is never empty. A null title shows as an empty row.
        binding.quickUpdateVariantSpinner.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            variants.map { it.title.orEmpty() }
        )
        // Gives -1 when the line's variant is not in the list. coerceAtLeast(0) then picks the
        // first row, so selectedVariant becomes variants[0].
        val current = variants.indexOfFirst { RawIdHelper.rawId(it) == RawIdHelper.rawId(cartItem.variant) }
        binding.quickUpdateVariantSpinner.setSelection(current.coerceAtLeast(0))
        // If the spinner later reports the initial selection, that call sets the same variant and
        // redraws with the same values.
        binding.quickUpdateVariantSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedVariant = variants.getOrNull(position)
                showVariant(cartItem)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        // Seeds selectedVariant and the first display without waiting for the listener.
        selectedVariant = variants.getOrNull(current.coerceAtLeast(0))
        showVariant(cartItem)

        binding.quickUpdateDecreaseButton.setSafeOnClickListener {
            // Floors quantity at 1: pressing decrease at 1 leaves 1 and only redraws.
            if (quantity > 1) quantity--
            showVariant(cartItem)
        }
        binding.quickUpdateIncreaseButton.setSafeOnClickListener {
            // No upper bound is applied here.
            quantity++
            showVariant(cartItem)
        }
        binding.quickUpdateButton.setSafeOnClickListener {
            // Sends the picked variant, or the line's own when none was picked, with the new
            // quantity. The view model performs the update.
            viewModel.updateCartItem(cartItem, selectedVariant ?: cartItem.variant, quantity)
            dismiss()
        }
        binding.quickUpdateViewProductButton.setSafeOnClickListener {
            viewModel.openCartItemProduct(cartItem)
            dismiss()
        }
    }

    private fun showVariant(cartItem: CartItem) {
        val variant = selectedVariant ?: cartItem.variant
        binding.quickUpdateQuantity.text = quantity.toString()
        // The price is the unit amount times the quantity. For example, an amount of "12.50" with
        // quantity 3 gives 37.50 before currency formatting. A missing or unparsable amount leaves
        // the text empty.
        binding.quickUpdatePrice.text = variant.price?.amount?.toBigDecimalOrNull()
            ?.multiply(BigDecimal(quantity))
            ?.let { viewModel.formatWithCurrency(it) }
            .orEmpty()
        // Glide is called here even when both URLs are null, unlike in the gift dialog.
        val imageUrl = variant.image?.url ?: cartItem.product.featuredImage?.url
        Glide.with(this).load(imageUrl).into(binding.quickUpdateImage)
    }

    companion object {
        /**
         * The argument holds the variant's raw id, which is the key later passed to
         * cartItemForVariant.
         */
        private const val ARG_VARIANT_ID = "quick_update_variant_id"
        private const val STATE_QUANTITY = "quick_update_quantity"

        /**
         * Only the variant id goes into the arguments, so the dialog rebuilds its line from the
         * view model after recreation.
         */
        fun newInstance(cartItem: CartItem): QuickUpdateCartItemDialogFragment =
            QuickUpdateCartItemDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VARIANT_ID, RawIdHelper.rawId(cartItem.variant))
                }
            }
    }
}
