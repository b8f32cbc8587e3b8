package co.belvirex.app.productdetails.utils.viewHolders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.databinding.ItemProductTagBinding
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * One product tag pill: the tag's display name in its own colours, or in the theme's colours when it has none.
 */
class ProductTagViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    ItemProductTagBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding = ItemProductTagBinding.bind(itemView)

    fun bind(tag: DisplayTag, themeV2Colors: ThemeV2Colors) = with(binding.productTag) {
        text = tag.displayName
        setTextColor(tag.textColor ?: themeV2Colors.secondaryTextColor(context))
        backgroundTintList = ColorStateList.valueOf(
            tag.backgroundColor ?: themeV2Colors.inputBackgroundColor(context)
        )
    }
}
