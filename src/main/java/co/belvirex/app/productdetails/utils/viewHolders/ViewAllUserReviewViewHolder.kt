/*
 * A recycler row holding a single "view all" review control, tinted from the app's theme colors,
 * that runs the adapter-supplied action when tapped. Styling and the click listener are both set
 * up once when the holder is built. The holder has no bind method, so adapter rebinds never change
 * it.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.databinding.ItemViewAllUserReviewBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener

class ViewAllUserReviewViewHolder(
    viewAllAction: () -> Unit,
    parent: ViewGroup,
    @LayoutRes layoutRes: Int,
) : RecyclerView.ViewHolder(parent.inflate(layoutRes)) {

    private val binding = ItemViewAllUserReviewBinding.bind(itemView)

    /**
     * Read from the application singleton's theme component when the holder is constructed, so
     * rows built later pick up whatever colors that component returns then.
     */
    private val themeV2Colors =
        BelvirexBaseApplication.instance.themesComponent.getThemeV2Colors()

    init {
        val context = binding.root.context
        with(binding) {
            itemReviewViewAll.backgroundTintList =
                ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(context))
            itemReviewViewAll.setStrokeColor(themeV2Colors.dividingLinesColor(context))
            itemReviewViewAllText.setTextColor(themeV2Colors.secondaryTextColor(context))
            itemReviewViewAllText.compoundDrawableTintList =
                ColorStateList.valueOf(themeV2Colors.iconsSecondaryColor(context))
        }
        // The tap is forwarded through the shared setSafeOnClickListener extension, not a plain
        // click listener.
        itemView.setSafeOnClickListener {
            viewAllAction()
        }
    }
}
