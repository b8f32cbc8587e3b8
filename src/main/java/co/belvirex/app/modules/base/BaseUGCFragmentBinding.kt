package co.belvirex.app.modules.base

import androidx.viewbinding.ViewBinding
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonui.enums.AddressableActivities

/**
 * A screen fragment that shows user-generated content (UGC) blocks: "view all" opens the UGC screen unless the screen
 * handles it itself.
 */
abstract class BaseUGCFragmentBinding<VB : ViewBinding> : BaseFragmentBinding<VB>(), UGCListener {

    override fun onViewAllClicked() {
        startActivity(AddressableActivities.UGC_ACTIVITY.getIntentFor(packageName))
    }
}
