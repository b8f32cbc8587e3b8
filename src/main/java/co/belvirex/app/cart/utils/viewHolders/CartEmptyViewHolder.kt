/*
 * Shows the empty-cart row. The binding is inflated against the parent without being attached to
 * it. bind tints the image and texts with the given theme colors, themes the button and connects
 * its click to the onGoShopping callback passed in at construction.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.databinding.ItemCartEmptyBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme

/** The empty cart: a message and a button that closes the cart to go shopping. */
class CartEmptyViewHolder(
    parent: ViewGroup,
    private val onGoShopping: () -> Unit,
    private val binding: ItemCartEmptyBinding =
        ItemCartEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(themeV2Colors: ThemeV2Colors) {
        // Each ThemeV2Colors getter takes a context, and the item view's context is the one used
        // to resolve every color here.
        val context = itemView.context
        binding.emptyCartImage.setColorFilter(themeV2Colors.iconsSecondaryColor(context))
        binding.emptyCartTitle.setTextColor(themeV2Colors.primaryTextColor(context))
        binding.emptyCartMessage.setTextColor(themeV2Colors.secondaryTextColor(context))
        binding.goShoppingButton.applyPrimaryTheme(themeV2Colors)
        binding.goShoppingButton.setSafeOnClickListener { onGoShopping() }
    }
}
