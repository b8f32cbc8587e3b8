/*
 * Facet kinds, parsed from the JSON strings "value" and "range".
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.SerializedName

enum class SearchSpringFacetType {
    @SerializedName("value")
    VALUE,
    @SerializedName("range")
    RANGE
}
