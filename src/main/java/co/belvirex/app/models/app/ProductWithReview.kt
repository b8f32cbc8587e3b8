package co.belvirex.app.models.app

import android.os.Parcelable
import co.belvirex.app.models.ProductReview
import com.shopify.buy3.Storefront
import kotlinx.parcelize.Parcelize

/** A product with its reviews (passed to the reviews screen). */
@Parcelize
data class ProductWithReview(
    val product: Storefront.Product,
    val productReview: ProductReview
) : Parcelable
