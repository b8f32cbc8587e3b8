package co.belvirex.app.utils.viewholders

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonandroid.extensions.view.inflate

/**
 * A view holder whose item view is the layout [layoutRes], inflated into [parent].
 */
abstract class BaseViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflate(layoutRes))
