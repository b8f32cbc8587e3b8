package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response from SearchSpring, will return a data object as follows:
 *
 *  {
 *    "sorting": {
 *      "options": [
 *        {
 *          "field": "price",
 *          "direction": "asc",
 *          "label": "Price: Low to High"
 *        },
 *        {
 *          "field": "price",
 *          "direction": "desc",
 *          "label": "Price: High to Low"
 *        },
 *        ...
 *      ]
 *      ...
 *    }
 *  }
 *
 *
 */
data class SearchSpringSortItem(

    @Expose
    @SerializedName("field")
    val field: String?,

    @Expose
    @SerializedName("direction")
    val direction: String?,

    @Expose
    @SerializedName("label")
    val label: String?,
)
