/*
 * Fills the review list header from a ProductWithReview: the title, the first image, the rating
 * bar and a rating line. Colours come from the application's shared theme, and the write button is
 * wired to the WriteReviewListener. Each setupView call sets every view it touches, so a recycled
 * holder shows nothing from its previous product.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemReviewHeaderBinding
import co.belvirex.app.productdetails.utils.listeners.WriteReviewListener
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.extensions.shopify.getImagesObjects
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.extensions.themes.applyRatingBarTheme
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * Header of the reviews list: the product's image and title, its average rating and number of reviews,
 * and the "write a review" button.
 */
class ReviewHeaderViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    ItemReviewHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding = ItemReviewHeaderBinding.bind(itemView)

    /**
     * Read from the application instance rather than passed in, so building the holder needs only
     * its parent.
     */
    private val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    fun setupView(productWithReview: ProductWithReview, listener: WriteReviewListener) = with(binding) {
        val context = root.context
        val product = productWithReview.product
        val productReview = productWithReview.productReview

        productTitle.text = product.title
        productTitle.setTextColor(themeV2Colors.primaryTextColor(context))

        // The card is hidden when there is no first image or its URL is empty. Glide is still
        // called with that URL, which replaces any image requested for this view earlier.
        val imageUrl = product.getImagesObjects().firstOrNull()?.getImageUrl()
        imageCard.setVisible(!imageUrl.isNullOrEmpty())
        Glide.with(image).load(imageUrl).into(image)
        image.contentDescription = product.title

        ratingBar.applyRatingBarTheme(themeV2Colors)
        // A missing rating or total becomes 0, which shows as 0.0 with the zero plural form.
        val averageRating = productReview.averageRating.orZero()
        val total = productReview.total.orZero()
        ratingBar.rating = averageRating
        ratingInfo.setTextColor(themeV2Colors.secondaryTextColor(context))
        // The rating has one decimal in the default locale, so 4.26 shows as 4.3, or 4,3 where the
        // decimal mark is a comma. The count goes through the plural resource, so 1 and 12 can
        // pick different wordings.
        ratingInfo.text = context.getString(
            R.string.review_header_rating_info,
            String.format(Locale.getDefault(), "%.1f", averageRating),
            context.resources.getQuantityString(R.plurals.reviews_count, total, total)
        )

        writeReviewButton.applyPrimaryTheme(themeV2Colors)
        // The listener receives the whole ProductWithReview, not only the product.
        writeReviewButton.setSafeOnClickListener {
            listener.onWriteReviewClicked(productWithReview)
        }
    }
}
