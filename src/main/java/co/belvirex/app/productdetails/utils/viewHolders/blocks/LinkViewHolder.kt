/*
 * Binds a link block's themed button and decides on each bind what a tap does. A URL source opens
 * a web view, an accordion image expands in place, and any other source opens full screen. The
 * accordion keeps its open state in the view item's expanded flag. configureAccordion restores
 * that state without animation, and its tap handler animates each change and flips the flag.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockLinkBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.LinkViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.commonandroid.extensions.view.collapseAnimation
import co.belvirex.commonandroid.extensions.view.expandAnimation
import co.belvirex.commonandroid.extensions.view.setClickActionAccessibilityText
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.Glide

/**
 * Link block: an arrow button with the block's title. A URL source opens in a web view; an image source
 * opens full screen (modal) or expands below the button (accordion).
 */
class LinkViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(parent, layoutRes = R.layout.item_block_link) {

    private val binding = ItemBlockLinkBinding.bind(itemView)
    /**
     * Shared by the image expand/collapse animation and the arrow rotation, so both run for the
     * same time.
     */
    private val animationDuration = 500L

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? LinkViewItem ?: return
        val themeColors = item.themeV2Colors

        binding.linkButton.setThemeColors(
            titleTextColor = themeColors.primaryTextColor(context),
            iconTintColor = themeColors.iconsSecondaryColor(context),
            lineColor = themeColors.dividingLinesColor(context)
        )
        binding.linkButton.setLabelText(item.title.orEmpty())
        // Hidden first, so a holder recycled from an accordion link shows no leftover image; only
        // configureAccordion makes it visible again.
        binding.linkImage.setVisible(false)

        // The URL check comes first, so a URL link opens the web view even when its display method
        // is ACCORDION.
        when {
            item.sourceType == LinkSourceType.URL -> binding.linkButton.setSafeOnClickListener {
                listener.openWebViewActivity(item.title, item.source, item.title.isNullOrBlank())
            }
            item.displayMethod == DisplayMethod.ACCORDION -> configureAccordion(item)
            else -> binding.linkButton.setSafeOnClickListener {
                listener.openFullImageActivity(item.source)
            }
        }
    }

    private fun configureAccordion(item: LinkViewItem) = with(binding) {
        linkImage.setMultiplier(item.ratioMultiplier)
        linkImage.contentDescription = item.title
        Glide.with(linkImage).load(item.source).into(linkImage)
        linkImage.setVisible(item.expanded)
        // A duration of 0 sets the arrow at once to match the stored state: 90 when expanded, 0
        // when collapsed.
        linkButton.rotateArrowImage(if (item.expanded) EXPANDED_ARROW_ROTATION else 0f, 0L)
        linkButton.setClickActionAccessibilityText(
            if (item.expanded) R.string.at_desc_collapse else R.string.at_desc_expand
        )

        // The listener reads item.expanded at tap time. From false, a tap expands the image, turns
        // the arrow to 90, switches the accessibility action to collapse and then sets expanded to
        // true; the next tap reverses each step.
        linkButton.setOnClickListener {
            if (item.expanded) {
                linkImage.collapseAnimation(animationDuration)
                linkButton.rotateArrowImage(0f, animationDuration)
                linkButton.setClickActionAccessibilityText(R.string.at_desc_expand)
            } else {
                linkImage.expandAnimation(animationDuration)
                linkButton.rotateArrowImage(EXPANDED_ARROW_ROTATION, animationDuration)
                linkButton.setClickActionAccessibilityText(R.string.at_desc_collapse)
            }
            // Written to the item, not the holder, so the state survives when the holder is
            // rebound or recycled.
            item.expanded = !item.expanded
        }
    }

    companion object {
        private const val EXPANDED_ARROW_ROTATION = 90f
    }
}
