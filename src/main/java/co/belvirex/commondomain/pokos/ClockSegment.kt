package co.belvirex.commondomain.pokos

/** One unit of a countdown clock: its [value], its [label] ("days") and the view's test tag. */
data class ClockSegment(
    val value: Int,
    val label: String,
    val testTag: String
)
