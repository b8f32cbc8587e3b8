/*
 * View types for the all-reviews list.
 */
package co.belvirex.app.productdetails.utils.adapters

enum class ReviewsViewType(val value: Int) {
    HEADER(0),
    VIEW(1);

    companion object {
        /**
         * Maps 0 to HEADER and every other value to VIEW.
         */
        fun fromValue(value: Int): ReviewsViewType {
            return if (value == 0) HEADER else VIEW
        }
    }
}
