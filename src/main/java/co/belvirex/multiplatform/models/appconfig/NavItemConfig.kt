package co.belvirex.multiplatform.models.appconfig

import java.io.Serializable

/** An item of the app's navigation (bottom bar, drawer, account menu). */
sealed class NavItemConfig : Serializable {

    abstract val title: String?

    abstract val destination: Destination?

    /**
     * An item with an icon.
     *
     * @property linkedNavItem the item this one stands for in another navigation (e.g. a drawer entry that
     *   selects a bottom-bar tab).
     */
    data class NavItemIcon(
        override val title: String? = null,
        val icon: Image? = null,
        override val destination: Destination? = null,
        val linkedNavItem: NavItemConfig? = null
    ) : NavItemConfig()
}
