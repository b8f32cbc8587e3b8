/*
 * Holds a row inflated from the empty-page layout for a RecyclerView; it binds no data and keeps
 * no state.
 */
package co.belvirex.app.blockspage.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.blockspage.R
import co.belvirex.commonandroid.extensions.view.inflate

class BlocksPageEmptyViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_blocks_page_empty)
)
