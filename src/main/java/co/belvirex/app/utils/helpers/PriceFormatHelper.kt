package co.belvirex.app.utils.helpers

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.ProductPriceFormat

/** How prices are shown on product cards and product pages. */
object PriceFormatHelper {

    /**
     * Product cards show the compare-at price struck through next to the price unless the store
     * turned compare-at prices off (feature flag cartCompareAtPriceEnabled set to false).
     */
    fun getProductPriceFormat(): ProductPriceFormat =
        if (BelvirexConfiguration.settings?.featureFlags?.cartCompareAtPriceEnabled == false) ProductPriceFormat.PRICE_ONLY
        else ProductPriceFormat.PRICE_WITH_COMPARE_AT

    /**
     * The price of a product page in bold, its fraction digits ("$12.99" → ".99") a little smaller.
     */
    fun getPriceSpannable(price: String): Spannable {
        val spannable = SpannableString(price)
        if (price.isEmpty()) return spannable
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val separator = price.indexOfLast { it == '.' || it == ',' }
        val digitsAfter = if (separator >= 0) price.substring(separator + 1).takeWhile { it.isDigit() } else ""
        if (separator > 0 && digitsAfter.length == 2 && price[separator - 1].isDigit()) {
            spannable.setSpan(RelativeSizeSpan(FRACTION_SIZE), separator, separator + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private const val FRACTION_SIZE = 0.75f
}
