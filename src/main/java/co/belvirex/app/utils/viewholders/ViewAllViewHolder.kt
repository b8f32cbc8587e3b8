package co.belvirex.app.utils.viewholders

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.widget.ImageViewCompat
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * The trailing "view all" cell of a carousel (layout [layoutId]), in the store's theme: its card on the modal background,
 * its texts in the primary text colour and its icons in the secondary icon colour.
 */
open class ViewAllViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    themeV2Colors: ThemeV2Colors
) : BaseViewHolder(parent, layoutId) {

    init {
        applyTheme(itemView, themeV2Colors)
    }

    private fun applyTheme(view: View, colors: ThemeV2Colors) {
        val context = view.context
        when (view) {
            is CardView -> view.setCardBackgroundColor(colors.modalBackgroundColor(context))
            is TextView -> view.setTextColor(colors.primaryTextColor(context))
            is ImageView -> ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(colors.iconsSecondaryColor(context))
            )
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) applyTheme(view.getChildAt(index), colors)
        }
    }
}
