package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import com.bumptech.glide.RequestManager

/** The user-generated content (UGC) feature, loaded by the application by class name. */
interface UGCFeatureInterface {

    val ugcRepository: UGCRepositoryInterface

    fun getUGCAdapter(requestManager: RequestManager, listener: UGCListener): BaseUGCAdapter

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        fun get(dependencies: Dependencies): UGCFeatureInterface
    }

    /** What the application hands to the feature. */
    interface Dependencies
}
