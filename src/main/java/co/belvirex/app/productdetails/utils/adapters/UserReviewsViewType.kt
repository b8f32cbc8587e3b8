/*
 * Integer view types for a review row and a view-all row.
 */
package co.belvirex.app.productdetails.utils.adapters

enum class UserReviewsViewType(val value: Int) {
    REVIEW(0),
    VIEW_ALL(1)
}
