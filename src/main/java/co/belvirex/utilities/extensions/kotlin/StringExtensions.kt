package co.belvirex.utilities.extensions.kotlin

/** Runs [action] with this string when it is not blank. */
inline fun String.doIfNotBlank(action: (String) -> Unit) {
    if (isNotBlank()) action(this)
}

/** Runs [action] with this string when it is neither null nor blank. */
inline fun String?.doIfNotNullOrBlank(action: (String) -> Unit) {
    if (!isNullOrBlank()) action(this)
}

/** This string when it is neither null nor blank, else the value of [default]. */
inline fun String?.getIfNotBlank(default: () -> String): String =
    if (isNullOrBlank()) default() else this

/** [transform] applied to this string when it is neither null nor blank; otherwise this value unchanged. */
inline fun String?.transformIfNotBlank(transform: (String) -> String): String? =
    if (isNullOrBlank()) this else transform(this)
