/*
 * Shows at most MAX_PREVIEW_REVIEWS reviews followed by one trailing item. That item gets
 * viewAllAction and itemViewLayout through ViewAllUserReviewViewHolder's constructor. The view
 * type depends only on position.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.utils.viewHolders.UserReviewViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.ViewAllUserReviewViewHolder

/**
 * Preview of a product's reviews on the PDP: the first reviews followed by a "view all" item
 * (inflated from [itemViewLayout]) that runs [viewAllAction].
 */
class UserReviewAdapter(
    context: Context,
    reviews: List<Review>,
    @LayoutRes private val itemViewLayout: Int,
    private val viewAllAction: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Truncated once at construction: with 8 reviews the first 5 are kept, which gives 6 items in
     * all.
     */
    private val reviews: List<Review> = reviews.take(MAX_PREVIEW_REVIEWS)

    /**
     * The +1 is the trailing item, so an empty review list still shows that item on its own.
     */
    override fun getItemCount(): Int = reviews.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position < reviews.size) UserReviewsViewType.REVIEW.value else UserReviewsViewType.VIEW_ALL.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            UserReviewsViewType.REVIEW.value -> UserReviewViewHolder(parent)
            else -> ViewAllUserReviewViewHolder(viewAllAction, parent, itemViewLayout)
        }

    /**
     * Only review rows are bound here; the trailing holder gets everything it needs through its
     * constructor.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserReviewViewHolder) {
            holder.setupView(reviews[position])
        }
    }

    companion object {
        const val MAX_PREVIEW_REVIEWS = 5
    }
}
