/*
 * Sort choices for photo search, each pairing a fixed list position with its label's string
 * resource.
 */
package co.belvirex.app.search.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R

enum class PhotoSearchSortOptionType(
    val position: Int,
    @StringRes
    val resId: Int
) {
    BEST_MATCH(0, R.string.global_photo_search_best_match),
    PRICE_HIGH_TO_LOW(1, R.string.global_price_high_to_low),
    PRICE_LOW_TO_HIGH(2, R.string.global_price_low_to_high),
}
