/*
 * Pairs trending search strings from the searches key with popular products read from the products
 * key.
 */
package co.belvirex.app.search.models.responses.fastSimon

import co.belvirex.app.search.models.FastSimonPopProduct
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonTrendingSearchTerms(
    @Expose
    @SerializedName("searches")
    val searches: List<String>,
    @Expose
    @SerializedName("products")
    val productIds: List<FastSimonPopProduct>
)
