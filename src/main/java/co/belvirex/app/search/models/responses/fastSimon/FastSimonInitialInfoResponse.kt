/*
 * Holds Fast Simon's initial info response and turns its map of sort option indices into labelled
 * sort options. toFastSimonSortOption keeps only entries whose value is true and walks them in
 * ascending key order. It maps each key to a string-resource label paired with the toString of a
 * FastSimonConstants.SortOption value. Keys 1 to 8 each have their own option, and any other key
 * becomes relevancy.
 */
package co.belvirex.app.search.models.responses.fastSimon

import co.belvirex.app.R
import co.belvirex.app.search.models.sort.FastSimonSortOption
import co.belvirex.app.search.utils.constants.FastSimonConstants
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonInitialInfoResponse(
    @Expose @SerializedName("cdn_cache_key") val cacheKey: Int?,
    @Expose @SerializedName("avoid_tag_prefixes") val avoidTagPrefixes: String?,
    @Expose @SerializedName("isp_sort_options") val fastSimonSortOptionResponse: Map<Int, Boolean>
) {
    /**
     * Worked example: {2=true, 1=true, 9=false, 0=true} drops 9, sorts to 0, 1, 2 and yields
     * relevancy, price low to high, then price high to low. An empty or all-false map gives an
     * empty list. Several unknown keys each add another relevancy entry.
     */
    fun toFastSimonSortOption(): List<FastSimonSortOption> {
        // toSortedMap fixes the output order by ascending key, so the order of the when branches
        // below has no effect on the result.
        return fastSimonSortOptionResponse
            .filterValues { it } // Filter out the disabled options first
            .toSortedMap() // Sort the options by their keys
            .map { (key, _) ->
                // Keys are the sort option indices sent by Fast Simon; unknown ones fall back to relevancy
                when (key) {
                    2 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_price_hth),
                        FastSimonConstants.SortOption.PRICE_MAX_TO_MIN.toString()
                    )

                    1 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_price_lth),
                        FastSimonConstants.SortOption.PRICE_MIN_TO_MAX.toString()
                    )

                    7 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_a_to_z),
                        FastSimonConstants.SortOption.A_TO_Z.toString()
                    )

                    8 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_z_to_a),
                        FastSimonConstants.SortOption.Z_TO_A.toString()
                    )

                    5 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_popularity),
                        FastSimonConstants.SortOption.POPULARITY.toString()
                    )

                    6 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_reviews),
                        FastSimonConstants.SortOption.REVIEWS.toString()
                    )

                    4 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_creation_date_oldest),
                        FastSimonConstants.SortOption.CREATION_DATE_OLDEST.toString()
                    )

                    3 -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_creation_date),
                        FastSimonConstants.SortOption.CREATION_DATE.toString()
                    )

                    else -> FastSimonSortOption(
                        ResourceRepository.getString(R.string.search_filter_sort_option_relevancy),
                        FastSimonConstants.SortOption.RELEVANCY.toString()
                    )
                }
            }
    }
}
