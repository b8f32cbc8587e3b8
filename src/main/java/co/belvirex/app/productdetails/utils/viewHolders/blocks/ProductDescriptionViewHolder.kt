/*
 * Binds the product description block. Its ArrowButton header is themed and labelled on every bind
 * and then wired according to the display method. In accordion mode the HTML description is
 * rendered inline, and the button toggles it with animations, an arrow rotation and updated
 * accessibility text; the open state is stored on the view item itself. In modal mode the inline
 * text is hidden, and a tap asks PDPStateListener to open the title and description elsewhere. Any
 * other display method leaves the click behaviour and the text visibility as they were.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.core.text.HtmlCompat

import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductDescriptionBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductDescriptionViewItem
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.utils.customviews.ArrowButton
import co.belvirex.commonandroid.extensions.view.collapseAnimation
import co.belvirex.commonandroid.extensions.view.expandAnimation
import co.belvirex.commonandroid.extensions.view.setClickActionAccessibilityText
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import android.widget.TextView

class ProductDescriptionViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener
) : PDPBlockViewHolder(
        parent,
        layoutRes = R.layout.item_block_product_description
    ) {

    private val binding by lazy { ItemBlockProductDescriptionBinding.bind(itemView) }
    /**
     * Milliseconds shared by the expand and collapse animations, the arrow rotation and the delay
     * before the focus announcement, so all of them end together.
     */
    private val animationDuration = 500L

    override fun onItemChanged(block: PDPBlockViewItem) {
        if (block !is ProductDescriptionViewItem) return

        val themeColors = block.themeV2Colors
        binding.pdpDescriptionButton.setThemeColors(
            titleTextColor = themeColors.primaryTextColor(context),
            iconTintColor = themeColors.iconsSecondaryColor(context),
            lineColor = themeColors.dividingLinesColor(context)
        )
        binding.pdpDescriptionButton.setLabelText(block.title)

        when (block.displayMethod) {
            DisplayMethod.ACCORDION -> configureAccordion(
                block,
                binding.pdpDescriptionButton,
                binding.pdpDescriptionHtml,
                themeColors
            )

            DisplayMethod.MODAL -> configureModal(
                block,
                binding.pdpDescriptionButton,
                binding.pdpDescriptionHtml,
                themeColors
            )

            else -> {}
        }
    }

    private fun configureModal(
        block: ProductDescriptionViewItem,
        pdpDescriptionButton: ArrowButton,
        pdpDescriptionHtml: TextView,
        themeColors: ThemeV2Colors
    ) {
        pdpDescriptionButton.setSafeOnClickListener {
            listener.openProductDescription(block.title, block.description)
        }
        // Hidden because in this mode the description is shown through the listener instead of
        // inline.
        pdpDescriptionHtml.visibility = View.GONE
    }

    private fun configureAccordion(
        block: ProductDescriptionViewItem,
        pdpDescriptionButton: ArrowButton,
        pdpDescriptionHtml: TextView,
        themeColors: ThemeV2Colors
    ) {
        pdpDescriptionHtml.apply {
            setTextColor(themeColors.primaryTextColor(context))
            setLinkTextColor(themeColors.primaryTextColor(context))
            // The HTML is parsed in legacy mode on each bind. LinkMovementMethod below makes any
            // links in it tappable, and the links use the same colour as the text.
            text = HtmlCompat.fromHtml(block.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            setVisible(block.expanded)
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The label announces the action a tap will perform: an open section offers collapse and a
        // closed one offers expand.
        val contentDescription = if (block.expanded) {
            R.string.at_desc_collapse
        } else {
            R.string.at_desc_expand
        }
        pdpDescriptionButton.setClickActionAccessibilityText(contentDescription)

        // Reads block.expanded at tap time, not at bind time. For example, starting closed, a tap
        // expands the text, turns the arrow to 90 degrees, switches the label to collapse,
        // schedules focus and then flips the flag to true. The next tap collapses the text and
        // turns the arrow back to 0.
        pdpDescriptionButton.setOnClickListener {
            if (block.expanded) {
                pdpDescriptionHtml.collapseAnimation(animationDuration)
                pdpDescriptionButton.rotateArrowImage(0f, animationDuration)
                pdpDescriptionButton.setClickActionAccessibilityText(
                    R.string.at_desc_expand
                )
            } else {
                pdpDescriptionHtml.expandAnimation(animationDuration)
                pdpDescriptionButton.rotateArrowImage(90f, animationDuration)
                pdpDescriptionButton.setClickActionAccessibilityText(
                    R.string.at_desc_collapse
                )
                // Delayed by the animation's duration so that accessibility focus moves to the
                // text only once it is fully expanded.
                pdpDescriptionHtml.postDelayed({
                    pdpDescriptionHtml.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }, animationDuration)
            }
            // Written back into the view item, so a later rebind of the same item restores its
            // open or closed state through setVisible above.
            block.expanded = !block.expanded
        }
    }
}
