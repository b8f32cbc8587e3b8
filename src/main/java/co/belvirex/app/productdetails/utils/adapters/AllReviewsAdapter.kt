/*
 * Lists a product's reviews under a single header row. Setting productWithReview refreshes the
 * whole list. Position 0 becomes a ReviewHeaderViewHolder bound with the product and the
 * write-review listener, and every later position becomes a UserReviewViewHolder bound with one
 * review.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.Review
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.listeners.WriteReviewListener
import co.belvirex.app.productdetails.utils.viewHolders.ReviewHeaderViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.UserReviewViewHolder
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

class AllReviewsAdapter(private val listener: WriteReviewListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var productWithReview: ProductWithReview? = null
        set(value) {
            field = value
            // Every assignment, even to null, redraws all rows, since no diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (ReviewsViewType.fromValue(viewType)) {
            ReviewsViewType.HEADER -> {
                ReviewHeaderViewHolder(parent)
            }
            ReviewsViewType.VIEW -> {
                UserReviewViewHolder(parent)
            }
        }
    }

    // One header row followed by one row per review
    override fun getItemCount(): Int {
        return productWithReview?.productReview?.reviews?.size.orZero() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 maps to HEADER and any other position to VIEW, so the row type follows
        // position alone.
        return ReviewsViewType.fromValue(position).value
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        productWithReview?.let { productReview ->
            if (viewHolder is UserReviewViewHolder) {
                with(viewHolder) {
                    // Row 1 shows reviews[0]; with three reviews, rows 1 to 3 map to indices 0 to
                    // 2. Nothing is bound while productWithReview is null.
                    val review = productReview.productReview.reviews[position-1]
                    setupView(review)
                }
            } else if (viewHolder is ReviewHeaderViewHolder) {
                viewHolder.setupView(productReview, listener)
            }
        }
    }
}
