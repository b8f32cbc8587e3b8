package co.belvirex.commondomain.models

/** Why a search runs: the user submitted it, it autocompletes while typing, or it loads the next page. */
enum class SearchType {
    USER_REQUESTED_SEARCH,
    NEW_AUTO_COMPLETE_SEARCH,
    NEXT_PAGE
}
