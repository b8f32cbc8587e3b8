package co.belvirex.app.utils.analytics

/** One analytics event: its name and its properties (null-valued properties are left out). */
data class AnalyticsEvent(
    val name: String,
    val properties: Map<String, Any>,
    val timestampMillis: Long = System.currentTimeMillis()
)
