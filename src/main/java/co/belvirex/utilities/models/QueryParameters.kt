package co.belvirex.utilities.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Query parameters of a deep link or route: each name with its values, in order. */
@Parcelize
data class QueryParameters(
    val params: List<Pair<String, List<String>>> = emptyList()
) : Parcelable
