package co.belvirex.multiplatform.models.themes

/** A themed icon (e.g. the loyalty program's icon). */
data class ThemeIcon(
    val id: String? = null,
    val data: Data? = null
) {
    data class Data(
        val source: Source? = null
    )
}
