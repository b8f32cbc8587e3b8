/*
 * Chooses the CreationExtras for building a view model, preferring a caller-supplied producer and
 * otherwise falling back to the owner's defaults.
 */
package co.belvirex.app.blockspage.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BlocksPageFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: Function0<CreationExtras>?, // may be null
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Use extrasProducer if provided
        extrasProducer?.invoke()?.let { return it }

        // Otherwise use the owners default extras or Empty
        val owner = ownerDelegate.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory

        return factoryOwner?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
