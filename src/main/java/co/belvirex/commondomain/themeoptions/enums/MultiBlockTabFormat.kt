package co.belvirex.commondomain.themeoptions.enums

/** How the home screen's tabs are laid out: all visible at once ([FIXED]) or scrolling. */
enum class MultiBlockTabFormat {
    FIXED,
    SCROLLABLE;

    companion object {
        fun fromString(value: String?): MultiBlockTabFormat =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: SCROLLABLE
    }
}
