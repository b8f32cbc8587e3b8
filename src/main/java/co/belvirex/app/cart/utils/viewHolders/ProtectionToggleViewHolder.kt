/*
 * Binds a cart row holding an order-protection switch and a "learn more" link to a RecyclerView
 * item, forwarding user actions to ProtectionViewHolderListener. Each bind resets the switch state
 * and clickability from the item and applies optional theme colours, leaving default styling where
 * themeV2Colors is null.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemProtectionToggleBinding
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.commonandroid.extensions.strings.underline
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class ProtectionToggleViewHolder(
    private val binding: ItemProtectionToggleBinding,
    private val listener: ProtectionViewHolderListener,
    private val themeV2Colors: ThemeV2Colors?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CartViewItem.OrderProtectionToggle) {
        val context = itemView.context

        // Detaching the old listener first keeps a recycled holder from reporting the programmatic
        // isChecked change below as a user toggle through toggleOrderProtection.
        binding.isRouteProtectionActive.setOnCheckedChangeListener(null)
        binding.isRouteProtectionActive.isChecked = item.isChecked
        binding.isRouteProtectionActive.isClickable = item.isClickable

        themeV2Colors?.let { binding.tvTitle.setTextColor(it.primaryTextColor(context)) }

        binding.tvLearnMore.text = itemView.context.getString(R.string.learn_more).underline()

        themeV2Colors?.let { binding.tvLearnMore.setTextColor(it.secondaryTextColor(context)) }

        binding.tvLearnMore.setOnClickListener {
            listener.onLearnMoreClick()
        }

        themeV2Colors?.let {
            val dividingLinesColor = it.dividingLinesColor(context)
            binding.vSeparatorTop.setBackgroundColor(dividingLinesColor)
            binding.vSeparatorBottom.setBackgroundColor(dividingLinesColor)
        }

        with(binding.isRouteProtectionActive) {
            // Track colour reflects the current toggle state
            val trackColor: Int? = if (isChecked) {
                themeV2Colors?.successColor(context)
            } else {
                themeV2Colors?.disabledColor(context)
            }

            // Without themeV2Colors both tint lists are assigned null, so no tint from an earlier
            // bind is kept.
            thumbTintList = themeV2Colors?.pageColor(context)?.let { ColorStateList.valueOf(it) }
            trackTintList = trackColor?.let { ColorStateList.valueOf(it) }

            // Attached last so only user changes reach the listener; the tints are not recomputed
            // here and follow the item's state on the next bind.
            setOnCheckedChangeListener { _, isChecked ->
                listener.toggleOrderProtection(isChecked)
            }
        }
    }
}
