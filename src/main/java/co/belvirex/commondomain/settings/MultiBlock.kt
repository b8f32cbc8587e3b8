package co.belvirex.commondomain.settings

/** A tab of the home screen: its [name], an optional [icon] name and its blocks. */
data class MultiBlock(
    val name: String = "",
    val icon: String? = null,
    val blocks: List<SettingsBlock>? = null
)
