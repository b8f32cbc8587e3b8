/*
 * Builds one review card. Theme colours are applied once when the holder is created, and setupView
 * sets only the per-review content, so rebinding a recycled holder does not restyle it. The
 * colours come from the application's shared theme rather than from the caller.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.databinding.ItemReviewBinding
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyRatingBarTheme

/**
 * One review: its stars, title, text and author, with a mark for verified buyers.
 */
class UserReviewViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    ItemReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    private val binding = ItemReviewBinding.bind(itemView)

    private val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    init {
        val context = itemView.context
        with(binding) {
            itemReviewView.backgroundTintList = ColorStateList.valueOf(themeV2Colors.modalBackgroundColor(context))
            itemReviewView.setStrokeColor(themeV2Colors.dividingLinesColor(context))
            ratingBar.applyRatingBarTheme(themeV2Colors)
            reviewTitle.setTextColor(themeV2Colors.primaryTextColor(context))
            reviewContent.setTextColor(themeV2Colors.secondaryTextColor(context))
            userName.setTextColor(themeV2Colors.secondaryTextColor(context))
            verifiedIcon.imageTintList = ColorStateList.valueOf(themeV2Colors.successColor(context))
        }
    }

    fun setupView(review: Review) = with(binding) {
        // score goes to the rating bar unchanged; how it appears depends on the bar's star count
        // and step size.
        ratingBar.rating = review.score
        reviewTitle.text = review.title
        // A blank title hides the title view, so the card has no empty line above the text.
        reviewTitle.setVisible(review.title.isNotBlank())
        reviewContent.text = review.content
        userName.text = review.user
        // Comparing with true makes a null verifiedBuyer count as not verified, which hides the
        // mark.
        verifiedIcon.setVisible(review.verifiedBuyer == true)
    }
}
