/*
 * Binds the reviews block of the product page. onItemChanged applies theme colours, then either
 * hides every panel when the item has no review data or hands that data to setupReviews.
 * setupReviews shows one of two panels: a write-first-review panel with a rating bar, or a review
 * list with an optional aggregate score. The ReviewsLoaded payload reruns setupReviews without
 * reapplying the theme. User actions go out through PDPStateListener: a rating tap calls
 * openWriteReview, and the view-all link or the list callback calls openReviews.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.models.Review
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockReviewsBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.adapters.UserReviewAdapter
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ReviewsViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyRatingBarTheme
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.shopify.buy3.Storefront

class ReviewsViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
): PDPBlockViewHolder(
    parent = parent,
    resId = R.layout.item_block_reviews
), PDPPayloadHandler {

    private val binding = ItemBlockReviewsBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        // Any other block type is ignored, and the views keep whatever they showed before.
        val item = block as? ReviewsViewItem
            ?: return

        setupTheme(item.themeV2Colors)

        // If there is no review provider, then don't show anything
        if(item.productWithReviews == null) {
            handleNoProviderSet()
        }
        else {
            setupReviews(item.productWithReviews)
        }
    }

    /**
     * Other payload types are ignored, and the colours from the last onItemChanged stay in place.
     */
    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.ReviewsLoaded){
            setupReviews(payload.productWithReviews)
        }
    }

    private fun setupTheme(themeV2Colors: ThemeV2Colors) {
        binding.apply {

            // Write your first review
            title.setTextColor(themeV2Colors.primaryTextColor(context))
            textFirstReview.setTextColor(themeV2Colors.secondaryTextColor(context))
            firstReviewRatingBar.applyRatingBarTheme(themeV2Colors)

            // See all reviews
            averageScore.setTextColor(themeV2Colors.primaryTextColor(context))
            totalReviews.setTextColor(themeV2Colors.secondaryTextColor(context))
            viewAllReviews.setTextColor(themeV2Colors.secondaryTextColor(context))
            reviewsRecyclerView.setBackgroundColor(themeV2Colors.pageColor(context))
            ratingBarAverage.applyRatingBarTheme(themeV2Colors)
        }
    }

    private fun handleNoProviderSet() {
        binding.apply {
            reviewsPanel.gone()
            addFirstReviewPanel.gone()
            aggregatedReviewInfo.gone()
        }
    }

    private fun setupReviews(productWithReviews: ProductWithReview?) {

        // A null wrapper, a null productReview or a null reviews list all become an empty list
        // here, so each of them leads to the first-review panel.
        val reviews = productWithReviews?.productReview?.reviews
            .orEmpty()

        // If no product reviews, then show the write review section
        if (reviews.isEmpty()) {
            // product may be null here; the rating bar is still shown, but taps on it then do
            // nothing.
            val product = productWithReviews?.product
            showAddFirstReview(product)
        } else {
            showReviews(reviews, productWithReviews)

            // If we have a total and an average rating then show info
            safeLet(
                productWithReviews?.productReview?.total,
                productWithReviews?.productReview?.averageRating
            ) { total, avg ->
                showAggregatedInfo(total, avg)
            }
        }
    }

    private fun showAddFirstReview(product: Storefront.Product?) {
        binding.apply {
            reviewsPanel.gone()
            addFirstReviewPanel.visible()

            // fromUser filters out the callback raised by the reset to 0 below, so openWriteReview
            // does not fire a second time, and the bar is left empty for the next visit. With a
            // null product the chosen rating stays on the bar.
            firstReviewRatingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                if (fromUser && product != null) {
                    firstReviewRatingBar.rating = 0f
                    listener.openWriteReview(rating, product)
                }
            }
        }
    }

    private fun showReviews(
        reviews: List<Review>,
        productWithReview: ProductWithReview?
    ) {
        binding.apply {
            addFirstReviewPanel.gone()
            reviewsPanel.visible()

            viewAllReviews.setSafeOnClickListener {
                openAllReviews(productWithReview)
            }

            // A new adapter is built on every call, over a copy of the list; its trailing lambda
            // goes to the same openAllReviews as the view-all link.
            reviewsRecyclerView.adapter = UserReviewAdapter(
                context = context,
                reviews = reviews.toList(),
                itemViewLayout = R.layout.item_view_all_user_review,
            ) {
                openAllReviews(productWithReview)
            }
        }
    }

    private fun showAggregatedInfo(total: Int, average: Float) {
        binding.apply {

            // One decimal place in the default locale, e.g. 4.26 becomes "4.3"; some locales print
            // a comma instead of a point.
            val avgFormatted = String.format("%.1f", average)

            aggregatedReviewInfo.visible()
            averageScore.text = avgFormatted
            // total both selects the plural form and fills its placeholder, e.g. 1 gives the
            // singular string and 12 the plural one.
            totalReviews.text = context.resources.getQuantityString(R.plurals.reviews_count, total, total)
            // toInt truncates, so an average of 4.9 is read out with quantity 4 while the bar
            // below still shows 4.9.
            ratingBarAverage.contentDescription = context.resources.getQuantityString(R.plurals.review_content_description, average.toInt(), average.toInt())
            ratingBarAverage.rating = average
        }
    }

    private fun openAllReviews(productWithReviews: ProductWithReview?) {
        // Null data is dropped without any call, so the click has no effect until review data is
        // present.
        if (productWithReviews != null) {
            listener.openReviews(productWithReviews)
        }
    }
}
