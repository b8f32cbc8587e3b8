/*
 * A single extension fills a badge card from a ProductBadge and applies margins. It hides the
 * whole card when there is nothing to show. Otherwise it shows the title and the icon
 * independently, so a badge can be text only, icon only or both.
 */
package co.belvirex.commonui.extensions

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.commonui.pokos.Margins
import co.belvirex.multiplatform.models.productbadges.ProductBadge
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

/**
 * Shows [badge] in this badge card (its text in [titleView], its icon in [iconView], its colours), with [margins] in dp;
 * hides the card when there is no badge.
 */
fun MaterialCardView.configureProductBadge(
    iconView: ImageView,
    titleView: TextView,
    badge: ProductBadge?,
    margins: Margins = Margins()
) {
    // A badge whose title and icon URL are both blank counts as empty, the same as a null one.
    if (badge == null || (badge.title.isNullOrBlank() && badge.iconUrl.isNullOrBlank())) {
        gone()
        return
    }

    titleView.text = badge.title.orEmpty()
    titleView.visibility = if (badge.title.isNullOrBlank()) ViewGroup.GONE else ViewGroup.VISIBLE
    // Colours apply only when getAsColor returns a value; otherwise the colours already on the
    // views stay.
    badge.textColor?.getAsColor()?.let(titleView::setTextColor)
    badge.backgroundColor?.getAsColor()?.let { setCardBackgroundColor(ColorStateList.valueOf(it)) }

    val iconUrl = badge.iconUrl
    if (iconUrl.isNullOrBlank()) {
        // Clearing cancels any pending Glide load into this view before hiding it.
        Glide.with(iconView).clear(iconView)
        iconView.gone()
    } else {
        iconView.visible()
        Glide.with(iconView).load(iconUrl).into(iconView)
    }

    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.marginStart = DimensionHelper.convertDpToPixel(margins.start, context).toInt()
        params.topMargin = DimensionHelper.convertDpToPixel(margins.top, context).toInt()
        params.marginEnd = DimensionHelper.convertDpToPixel(margins.end, context).toInt()
        params.bottomMargin = DimensionHelper.convertDpToPixel(margins.bottom, context).toInt()
        // Reassigning layoutParams makes the changed margins take effect.
        layoutParams = params
    }
    // Shows the card again in case an earlier call hid it.
    visible()
}
