package co.belvirex.app.modules.base

import co.belvirex.commondomain.global.BelvirexConfiguration

/**
 * Whether the app finished its start-up: the store's settings are loaded. A screen restored without it (the process was
 * recreated while the screen was on top) cannot show anything and closes.
 */
interface AppStartUpRepositoryInterface {
    fun isInitialized(): Boolean
}

object AppStartUpRepository : AppStartUpRepositoryInterface {
    override fun isInitialized(): Boolean = BelvirexConfiguration.isInitialized
}
