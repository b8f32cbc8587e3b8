/*
 * Shows one favorite product as a selectable tile in the add-favorites-to-cart list. bind stores
 * the item and passes its product and variant id to setupVariantView. It then styles the tile by
 * its checked state. Checked tiles get a themed checkmark that pops in, a raised card and a
 * brand-color stroke. Unchecked tiles get a hidden checkmark, a flat card and a transparent
 * stroke. Row clicks report the most recently bound item to the listener.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemAddFavoriteToCartBinding
import co.belvirex.app.cart.utils.listeners.AddFavoriteToCartListener
import co.belvirex.app.cart.utils.pokos.AddFavoriteToCartViewItem
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.commonandroid.extensions.setDrawableThemeV2Color
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.helpers.DimensionHelper
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.bumptech.glide.RequestManager

class AddFavoriteToCartViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    private val addFavoriteToCartListener: AddFavoriteToCartListener,
    view: View = parent.inflate(R.layout.item_add_favorite_to_cart)
) : ProductViewHolder(glideManager, view) {
    /**
     * Null until the first bind; the click listener ignores clicks while it is null.
     */
    private var item: AddFavoriteToCartViewItem? = null
    private val binding: ItemAddFavoriteToCartBinding = ItemAddFavoriteToCartBinding.bind(view)

    /**
     * The checkmark grows from 1x to 1.5x in 200 ms and then, with one reversed repeat, shrinks
     * back, so each pop lasts 400 ms.
     */
    companion object {
        private const val ANIMATION_DURATION = 200L
        private const val ANIMATION_SIZE_FROM = 1f
        private const val ANIMATION_SIZE_TO = 1.5f
    }

    init {
        // The listener reads item when the click happens, not when it is set, so a recycled holder
        // reports its current item.
        itemView.setSafeOnClickListener {
            item?.let {
                addFavoriteToCartListener.onItemClicked(it)
            }
        }
    }


    private fun setItem(value: AddFavoriteToCartViewItem?) {
        item = value
        item?.let {
            setupVariantView(it.productWithVariantId.product, it.productWithVariantId.variantId)
        }
    }

    /**
     * mutableMapOf builds a new map on every call, keyed by fixed view names.
     */
    override fun getViewsList() = mutableMapOf(
        "itemPrice" to binding.itemPrices.itemPrice,
        "itemComparePrice" to binding.itemPrices.itemComparePrice,
        "itemName" to binding.itemName,
        "image" to binding.image,
        "soldOut" to binding.soldOut,
        "promoBannerImageOverlay" to binding.promoBannerImageOverlay
    )


    /**
     * Loads the checkmark drawable fresh and calls mutate() on it, so recoloring its layers does
     * not change other users of the same drawable resource. The resource must be a LayerDrawable
     * with checkmark_fg and checkmark_bg layers for the cast and lookups to succeed.
     */
    fun bind(addFavoriteToCartViewItem: AddFavoriteToCartViewItem) {
        setItem(addFavoriteToCartViewItem)

        (ContextCompat.getDrawable(
            itemView.context,
            R.drawable.checkmark
        )?.mutate() as LayerDrawable).let { layerDrawable ->
            layerDrawable.findDrawableByLayerId(R.id.checkmark_fg).setDrawableThemeV2Color(
                themeV2Colors.iconsPrimaryColor(itemView.context)
            )
            layerDrawable.findDrawableByLayerId(R.id.checkmark_bg).setDrawableThemeV2Color(
                themeV2Colors.pageColor(itemView.context)
            )
            binding.checkmarkImageView.setImageDrawable(layerDrawable)
        }

        // A null isChecked counts as unchecked. Checked tiles lift by the theme's shadow elevation
        // converted from dp to pixels; others lie flat at 0.
        binding.imageCard.elevation = if (addFavoriteToCartViewItem.isChecked.orFalse()) {
            DimensionHelper.convertDpToPixel(
                themeV2Colors.shadowsElevationDpIfEnabled(itemView.context),
                itemView.context
            )
        } else 0f

        binding.imageCard.strokeColor = if (addFavoriteToCartViewItem.isChecked.orFalse()) {
            // Runs on every bind while the item is checked, so rebinding a checked tile replays
            // the pop.
            animateCheckMark()
            themeV2Colors.brandPrimaryColor(itemView.context)
        } else {
            // Unchecked tiles hide the checkmark here; it is shown again only by the animation
            // start listener.
            binding.checkmarkImageView.setVisible(false)
            ContextCompat.getColor(itemView.context, android.R.color.transparent)
        }
    }

    private fun animateCheckMark() {
        // scale up animation
        val scaleUpX =
            ObjectAnimator.ofFloat(
                binding.checkmarkImageView,
                View.SCALE_X,
                ANIMATION_SIZE_FROM,
                ANIMATION_SIZE_TO
            ).apply {
                duration = ANIMATION_DURATION
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
            }
        val scaleUpY =
            ObjectAnimator.ofFloat(
                binding.checkmarkImageView,
                View.SCALE_Y,
                ANIMATION_SIZE_FROM,
                ANIMATION_SIZE_TO
            ).apply {
                duration = ANIMATION_DURATION
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
            }
        AnimatorSet().apply {
            play(scaleUpX).with(scaleUpY)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The mark becomes visible as the pop starts at scale 1x, so a newly checked
                    // tile shows the mark as it begins growing.
                    binding.checkmarkImageView.setVisible(true)
                }
            })
            start()
        }

    }

}
