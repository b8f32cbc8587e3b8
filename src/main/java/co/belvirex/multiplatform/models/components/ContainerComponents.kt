package co.belvirex.multiplatform.models.components

/** Components that hold content. */
object ContainerComponents {

    /** A custom (web) block. */
    class CustomComponent(val data: CustomComponentData?) : Component(TYPE) {

        /**
         * @property id the component's id; [customBlockId] the custom block's id; [source] its url.
         * @property version the custom-block SDK version it needs.
         * @property multiplier its height as a multiple of the screen width.
         */
        data class CustomComponentData(
            val id: String? = null,
            val customBlockId: String? = null,
            val source: String? = null,
            val version: String? = null,
            val multiplier: Float? = null,
            val availableIntegrations: List<String>? = null,
            val blockConfig: Map<String, Any?>? = null
        )

        companion object {
            const val TYPE = "custom"
        }
    }
}
