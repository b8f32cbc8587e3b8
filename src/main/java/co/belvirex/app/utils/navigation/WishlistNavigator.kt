/*
 * Adds products to wishlists and removes them. The navigator reads the cached wishlists and works
 * out which lists apply. When there is nothing to choose, it performs the change on the
 * application scope. Otherwise it stores the request in pendingRequests under the dialog's tag and
 * shows WishlistSelectorDialogFragment. The dialog looks that request up by its own tag, lets the
 * customer tick lists, and on OK runs the same perform routine on its owner's lifecycle scope. The
 * request stays in the map until the dialog is destroyed other than by a configuration change.
 */
package co.belvirex.app.utils.navigation

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.datamodel.helpers.RawIdHelper
import kotlinx.coroutines.launch

/**
 * Adds products to and removes them from the customer's wishlists: with several wishlists the
 * customer picks them in a dialog, with one the product goes straight to (or out of) it. The
 * success callbacks run once the wishlists were updated.
 */
object WishlistNavigator {

    /**
     * Each tag is both the fragment tag and the key into pendingRequests, so a new request under
     * the same tag replaces the one stored before it.
     */
    private const val TAG_ADD = "wishlist_add_selector"
    private const val TAG_REMOVE = "wishlist_remove_selector"

    /**
     * The navigator and the dialog's companion both read this one instance.
     */
    internal val wishlistRepository: WishlistRepositoryInterface = WishlistRepository

    /** The requests of the dialogs shown (the callbacks cannot be saved with a dialog's state). */
    internal val pendingRequests = mutableMapOf<String, WishlistSelectorDialogFragment.Request>()

    fun openAddToWishlistDialog(
        userFragmentManager: FragmentManager,
        addToWishlistParameter: AddToWishlistParameter,
        onAddToWishlistSuccess: () -> Unit
    ) = show(userFragmentManager, TAG_ADD, WishlistSelectorDialogFragment.Request.Add(addToWishlistParameter, onAddToWishlistSuccess))

    /** As [openAddToWishlistDialog], for the variant the parameter names. */
    fun openAddToWishlistVariantDialog(
        fragmentManager: FragmentManager,
        addToWishlistParameter: AddToWishlistParameter,
        onAddToWishlistSuccess: () -> Unit
    ) = show(fragmentManager, TAG_ADD, WishlistSelectorDialogFragment.Request.Add(addToWishlistParameter, onAddToWishlistSuccess))

    fun openRemoveFromWishlistDialog(
        fragmentManager: FragmentManager? = null,
        removeFromWishlistParameter: RemoveFromWishlistParameter,
        userFragmentManager: FragmentManager? = null,
        onRemoveFromWishlistSuccess: () -> Unit
    ) {
        // The first non-null manager is used; with neither, the method returns and the success
        // callback never runs.
        val manager = fragmentManager ?: userFragmentManager ?: return
        show(manager, TAG_REMOVE, WishlistSelectorDialogFragment.Request.Remove(removeFromWishlistParameter, onRemoveFromWishlistSuccess))
    }

    private fun show(fragmentManager: FragmentManager, tag: String, request: WishlistSelectorDialogFragment.Request) {
        // The cache is read as it is, without loading it first, so before the lists are loaded
        // this is empty.
        val lists = wishlistRepository.getWishlistCache().values
        val productId = when (request) {
            is WishlistSelectorDialogFragment.Request.Add -> RawIdHelper.rawId(request.parameter.product)
            is WishlistSelectorDialogFragment.Request.Remove -> RawIdHelper.rawId(request.parameter.productToRemove)
        }
        // Add offers every list; Remove offers only lists already holding the product. For lists A
        // (holds it), B (empty) and C (holds it), Add gives A, B, C and Remove gives A, C.
        val candidates = when (request) {
            is WishlistSelectorDialogFragment.Request.Add -> lists.toList()
            is WishlistSelectorDialogFragment.Request.Remove -> lists.filter { list -> list.items.any { it.productId == productId } }
        }
        // With multi-wishlist unsupported, even three candidates skip the dialog and only the
        // first one is used.
        if (candidates.size <= 1 || !wishlistRepository.supportsMultiWishlist) {
            // Nothing to choose: the product goes to (or out of) the only list.
            val application = BelvirexBaseApplication.getInstance()
            // The application scope outlives the calling screen, so the change and its callback
            // complete even if that screen closes first.
            application.applicationScope.launch {
                try {
                    // For Add, no candidates means the cache was empty, so it is loaded and its
                    // first key is used. For Remove, no candidates gives an empty list, so perform
                    // changes nothing and onSuccess still runs.
                    val listIds = if (request is WishlistSelectorDialogFragment.Request.Add && candidates.isEmpty()) {
                        // The customer's lists are not loaded yet (loading them creates the default one)
                        wishlistRepository.initializeWishlistCache()
                        wishlistRepository.getWishlistCache().keys.take(1)
                    } else {
                        candidates.take(1).map { it.listId }
                    }
                    // For Add, perform skips a list that already holds the product, so adding
                    // twice changes nothing the second time.
                    WishlistSelectorDialogFragment.perform(request, listIds, productId)
                    request.onSuccess()
                } catch (error: Exception) {
                    LogHelper.logError(LogHelper.getTAG(this@WishlistNavigator), error.message, error)
                    Toast.makeText(application, R.string.infra_error_generic, Toast.LENGTH_SHORT).show()
                }
            }
            return
        }
        // Showing a dialog once the manager has saved its state would fail, so the request is
        // dropped without running its callback.
        if (fragmentManager.isStateSaved) return
        // This is stored before show because onCreateDialog reads it by the same tag.
        pendingRequests[tag] = request
        WishlistSelectorDialogFragment().show(fragmentManager, tag)
    }
}

/** The wishlists picker of [WishlistNavigator]. */
class WishlistSelectorDialogFragment : DialogFragment() {

    /** What the picker is for: adding a product to wishlists or removing it from them. */
    sealed class Request(val onSuccess: () -> Unit) {
        /**
         * A request carries a lambda that cannot go into a Bundle, which is why requests live in
         * pendingRequests rather than in the fragment's arguments.
         */
        class Add(val parameter: AddToWishlistParameter, onSuccess: () -> Unit) : Request(onSuccess)
        class Remove(val parameter: RemoveFromWishlistParameter, onSuccess: () -> Unit) : Request(onSuccess)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val request = WishlistNavigator.pendingRequests[tag]
        val context = requireContext()
        // With no stored request, an empty dialog is returned and dismissed at once.
        if (request == null) {
            // Shown again after the process was recreated: the request is gone.
            return AlertDialog.Builder(context).create().also { dismissAllowingStateLoss() }
        }
        // Candidates are rebuilt from the cache when the dialog is created, so they reflect the
        // cache at that moment rather than what show saw.
        val wishlists = repository.getWishlistCache().values.toList()
        val productId = when (request) {
            is Request.Add -> RawIdHelper.rawId(request.parameter.product)
            is Request.Remove -> RawIdHelper.rawId(request.parameter.productToRemove)
        }
        val candidates = when (request) {
            is Request.Add -> wishlists
            is Request.Remove -> wishlists.filter { list -> list.items.any { it.productId == productId } }
        }
        // Remove starts with every box ticked. Add ticks only lists already holding the product:
        // with A holding it and B not, the array starts as true, false.
        val checked = BooleanArray(candidates.size) { index ->
            request is Request.Remove || candidates[index].items.any { it.productId == productId }
        }
        val title = if (request is Request.Add) R.string.infra_wishlist_select_title else R.string.infra_wishlist_remove_title
        // Ticks only update the checked array; OK sends the ticked lists' ids to apply, and Cancel
        // does nothing, so no callback runs.
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMultiChoiceItems(candidates.map { it.name }.toTypedArray(), checked) { _, index, isChecked ->
                checked[index] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                apply(request, candidates.filterIndexed { index, _ -> checked[index] }.map { it.listId }, productId)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDestroy() {
        // On a configuration change the request is kept, so the recreated dialog finds it under
        // the same tag; otherwise it is removed.
        if (activity?.isChangingConfigurations != true) WishlistNavigator.pendingRequests.remove(tag)
        super.onDestroy()
    }

    private fun apply(request: Request, selectedListIds: List<String>, productId: String) {
        // The work runs in the parent fragment's scope, or else the activity's. With neither,
        // nothing happens, and the coroutine is cancelled if that owner is destroyed.
        val owner = parentFragment ?: activity ?: return
        // The application context is taken before launching because the dialog may be detached by
        // the time the work ends.
        val appContext = requireContext().applicationContext
        owner.lifecycleScope.launch {
            try {
                perform(request, selectedListIds, productId)
                request.onSuccess()
            } catch (error: Exception) {
                LogHelper.logError(LogHelper.getTAG(this@WishlistSelectorDialogFragment), error.message, error)
                Toast.makeText(appContext, R.string.infra_error_generic, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private val repository: WishlistRepositoryInterface
            get() = WishlistNavigator.wishlistRepository

        /** Adds the product to, or removes it from, the wishlists [selectedListIds]. */
        internal suspend fun perform(request: Request, selectedListIds: List<String>, productId: String) {
            // Calls run one after another, and an exception stops the remaining lists. Add skips
            // lists whose cached items already hold the product but keeps ids missing from the
            // cache: selecting A (holding it) and B adds only to B. Remove calls every selected
            // list without checking.
            when (request) {
                is Request.Add -> {
                    val parameter = request.parameter
                    selectedListIds
                        .filter { listId -> repository.getWishlistCache()[listId]?.items?.none { it.productId == productId } ?: true }
                        .forEach { listId ->
                            repository.addItemToWishlistWithId(
                                wishlistId = listId,
                                variantId = parameter.variantRawId,
                                product = parameter.product,
                                type = parameter.addType,
                                collectionId = parameter.collectionId,
                                collectionTitle = parameter.collectionTitle,
                                updateSource = parameter.updateSource,
                                cartRawId = parameter.cartRawId,
                                pageId = parameter.viewId
                            )
                        }
                }
                is Request.Remove -> selectedListIds.forEach { listId ->
                    repository.removeProductFromWishList(
                        listId = listId,
                        product = request.parameter.productToRemove,
                        updateSource = request.parameter.viewSource
                    )
                }
            }
        }
    }
}
