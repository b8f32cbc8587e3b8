/*
 * Shows a fixed list of display tags, given at construction, using a single row type. Each
 * position gets a ProductTagViewHolder bound with its tag and the shared theme colors. The list
 * cannot change afterwards, so a new tag set needs a new adapter.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.app.productdetails.utils.viewHolders.ProductTagViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * Adapter for the Tags on PDP
 */
internal class ProductTagsAdapter(
    private val tags: List<DisplayTag>,
    private val themeV2Colors: ThemeV2Colors,
) : RecyclerView.Adapter<ProductTagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductTagViewHolder {
        return ProductTagViewHolder(parent)
    }

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: ProductTagViewHolder, position: Int) {
        holder.bind(tags[position], themeV2Colors)
    }
}
