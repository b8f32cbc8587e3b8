/*
 * Supplies the ViewModelStore of the lazily resolved owner; the Lazy is only forced when this is
 * invoked, not at construction.
 */
package co.belvirex.app.blockspage.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
