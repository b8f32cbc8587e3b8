package co.belvirex.app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A product review: its [title], the reviewer's name ([user]), the text, the rating (0-5) and the email. */
@Parcelize
data class Review(
    val title: String,
    val user: String,
    val content: String,
    val score: Float,
    val verifiedBuyer: Boolean = false,
    val email: String? = null
) : Parcelable
