package co.belvirex.commondomain.enums

/** The kinds of short messages (snackbars) a custom block or a screen can show. */
enum class ToastType {
    SUCCESS,
    WARNING,
    ERROR;

    companion object {
        fun fromString(value: String?): ToastType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: SUCCESS
    }
}
