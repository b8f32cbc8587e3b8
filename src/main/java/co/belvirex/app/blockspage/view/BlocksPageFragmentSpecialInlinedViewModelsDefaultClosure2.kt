/*
 * Calls the wrapped owner producer again on every invoke and does not cache its result.
 */
package co.belvirex.app.blockspage.view

import androidx.lifecycle.ViewModelStoreOwner

class BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
