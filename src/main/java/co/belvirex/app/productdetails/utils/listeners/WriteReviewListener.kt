/*
 * Reports a tap on write-review, with the ProductWithReview it concerns.
 */
package co.belvirex.app.productdetails.utils.listeners

import co.belvirex.app.models.app.ProductWithReview

interface WriteReviewListener {
    fun onWriteReviewClicked(productWithReview: ProductWithReview)
}
