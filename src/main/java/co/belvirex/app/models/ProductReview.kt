package co.belvirex.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A product's reviews: how many there are in all, their average rating and the ones loaded so far. */
@Parcelize
data class ProductReview(
    val total: Int,
    val averageRating: Float,
    val reviews: List<Review>
) : Parcelable
