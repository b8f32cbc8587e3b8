/*
 * Binds one cart line to its row. It reads the product and variant of a CartItem, sets the titles,
 * the gift label and the quantity, computes the line price as unit price times quantity, and loads
 * an image through the given Glide RequestManager. Colors and currency formatting come from the
 * CartViewModel. Taps on the quantity buttons and on the row go to the
 * CartViewItemsAdapterListener.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.databinding.ItemCartProductBinding
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.cart.utils.adapters.CartViewItemsAdapterListener
import co.belvirex.app.models.cart.CartItem
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import com.bumptech.glide.RequestManager
import java.math.BigDecimal

/**
 * A line of the cart: image, title, variant, line price (with the compare-at price struck through when it is
 * higher) and the quantity buttons. A gift with purchase shows a "free gift" label and no quantity buttons.
 */
class CartProductViewHolder(
    private val binding: ItemCartProductBinding,
    private val glideManager: RequestManager,
    private val listener: CartViewItemsAdapterListener,
    private val viewModel: CartViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates the row against the parent without attaching it, because RecyclerView adds item
     * views itself.
     */
    constructor(
        parent: ViewGroup,
        glideManager: RequestManager,
        listener: CartViewItemsAdapterListener,
        viewModel: CartViewModel
    ) : this(
        ItemCartProductBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        glideManager,
        listener,
        viewModel
    )

    fun bind(cartItem: CartItem, isGift: Boolean) {
        val context = itemView.context
        val product = cartItem.product
        val variant = cartItem.variant
        val themeV2Colors: ThemeV2Colors = viewModel.getThemeV2Colors()

        binding.productTitle.text = product.title
        binding.productTitle.setTextColor(themeV2Colors.primaryTextColor(context))

        // A variant whose title is exactly DEFAULT_VARIANT_TITLE is treated as having no title, so
        // the line is hidden, just as for a null or blank title.
        val variantTitle = variant.title?.takeUnless { it == DEFAULT_VARIANT_TITLE }
        binding.variantTitle.text = variantTitle.orEmpty()
        binding.variantTitle.setVisible(!variantTitle.isNullOrBlank())
        binding.variantTitle.setTextColor(themeV2Colors.secondaryTextColor(context))

        binding.giftLabel.setVisible(isGift)
        binding.giftLabel.setTextColor(themeV2Colors.successColor(context))

        val quantity = BigDecimal(cartItem.quantity)
        // Amounts are parsed from strings. A missing or unparseable amount gives null, which
        // leaves the price text empty and the compare-at price hidden. Example: an amount of 12.50
        // with a quantity of 3 gives 37.50.
        val price = variant.price?.amount?.toBigDecimalOrNull()?.multiply(quantity)
        val compareAtPrice = variant.compareAtPrice?.amount?.toBigDecimalOrNull()?.multiply(quantity)
        binding.itemPrices.itemPrice.text = price?.let { viewModel.formatWithCurrency(it) }.orEmpty()
        binding.itemPrices.itemPrice.setTextColor(themeV2Colors.salePriceColor(context))
        // The old price shows only when both prices parse and the compare-at total is strictly
        // higher. For example, a compare-at of 15.00 times 3 gives 45.00, which beats 37.50 and is
        // shown; an equal 37.50 is hidden.
        val showCompareAt = price != null && compareAtPrice != null && compareAtPrice > price
        binding.itemPrices.itemComparePrice.setVisible(showCompareAt)
        if (showCompareAt && compareAtPrice != null) {
            binding.itemPrices.itemComparePrice.text = viewModel.formatWithCurrency(compareAtPrice)
            // The strike flag is OR-ed into the existing paint flags, so the text view's other
            // paint flags stay as they are.
            binding.itemPrices.itemComparePrice.paintFlags =
                binding.itemPrices.itemComparePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.itemPrices.itemComparePrice.setTextColor(themeV2Colors.priceColor(context))
        }

        // A gift line hides the quantity controls. Their click listeners are still set below, but
        // they cannot be tapped while hidden.
        binding.quantityLayout.setVisible(!isGift)
        binding.quantityText.text = cartItem.quantity.toString()
        binding.quantityText.setTextColor(themeV2Colors.primaryTextColor(context))
        val iconTint = ColorStateList.valueOf(themeV2Colors.iconsPrimaryColor(context))
        binding.decreaseButton.imageTintList = iconTint
        binding.increaseButton.imageTintList = iconTint
        binding.decreaseButton.setSafeOnClickListener { listener.decreaseItemCount(cartItem) }
        binding.increaseButton.setSafeOnClickListener { listener.increaseItemCount(cartItem) }
        binding.productDivider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))

        // The variant's own image takes precedence; the product's featured image is the fallback.
        val imageUrl = variant.image?.url ?: product.featuredImage?.url
        glideManager.load(imageUrl).into(binding.productImage)

        // The whole row is a tap target of its own, separate from the listeners on the quantity
        // buttons.
        itemView.setSafeOnClickListener {
            listener.onProductVariantClicked(product, RawIdHelper.rawId(variant))
        }
    }

    private companion object {
        /** The title Shopify gives the only variant of a product without options. */
        const val DEFAULT_VARIANT_TITLE = "Default Title"
    }
}
