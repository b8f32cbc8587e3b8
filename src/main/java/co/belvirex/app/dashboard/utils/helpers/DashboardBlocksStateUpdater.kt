/*
 * The state lives in four mutable fields (scope, block list, live data and sequence), and
 * beginSync sets all of them; loaders only reach the block list through publish. A loader's result
 * is fetched on the io dispatcher, then applied and posted back on the ui context. Because each
 * sync uses a SupervisorJob, a loader that fails does not cancel its siblings. Calling beginSync
 * again starts a fresh sync with a new scope.
 */
package co.belvirex.app.dashboard.utils.helpers

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the state of one dashboard tab: the blocks are shown at once ([beginSync]) and each block's data is
 * loaded in the background ([addToQueue]); every loaded payload updates its block and is published as a new
 * [DashboardBlocksState] with the next sequence number and the position it changed.
 *
 * Loaders queued before [beginSync] wait for it; [detach] cancels the loads still running.
 */
class DashboardBlocksStateUpdater(
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
    private val logger: LogHelperInterface = LogHelper
) {
    /**
     * Every read and write of this list is done inside synchronized on the list itself.
     */
    private val pendingLoaders = mutableListOf<suspend () -> DashboardBlocksPayload?>()
    private var scope: CoroutineScope? = null
    private var blocks: MutableList<DashboardBlock> = mutableListOf()
    private var blocksStateLiveData: MutableLiveData<DashboardBlocksState>? = null
    /**
     * The Init state is 0, and each applied payload adds 1; for example, after two payloads have
     * found their blocks, the last state carries 2.
     */
    private var sequence = 0

    fun beginSync(blocks: List<DashboardBlock>, dashboardBlocksLiveData: MutableLiveData<DashboardBlocksState>) {
        // Cancelling the previous scope stops loaders of an earlier sync from publishing into the
        // block list that is being replaced here.
        scope?.cancel()
        val syncScope = CoroutineScope(SupervisorJob() + uiContext)
        scope = syncScope
        this.blocks = blocks.toMutableList()
        blocksStateLiveData = dashboardBlocksLiveData
        sequence = 0

        // The queue is copied and cleared in one locked step, so each queued loader is launched
        // exactly once.
        val loaders = synchronized(pendingLoaders) {
            pendingLoaders.toList().also { pendingLoaders.clear() }
        }
        // The Init state is set inside this coroutine before any queued loader is launched from
        // it, so observers see the full list before the first update.
        syncScope.launch {
            dashboardBlocksLiveData.value = DashboardBlocksState(
                blocks = this@DashboardBlocksStateUpdater.blocks.toList(),
                payload = DashboardBlocksPayload.Init,
                sequence = sequence
            )
            loaders.forEach { launchLoader(syncScope, it) }
        }
    }

    /**
     * Before beginSync (or after detach) the loader waits in the queue; while a sync is running it
     * starts at once in the current scope.
     */
    fun addToQueue(loader: suspend () -> DashboardBlocksPayload?) {
        val syncScope = scope
        if (syncScope == null) {
            synchronized(pendingLoaders) { pendingLoaders.add(loader) }
        } else {
            launchLoader(syncScope, loader)
        }
    }

    /**
     * After detach, publish finds no live data and drops results, and new loaders queue up again
     * until the next beginSync.
     */
    fun detach() {
        scope?.cancel()
        scope = null
        blocksStateLiveData = null
        synchronized(pendingLoaders) { pendingLoaders.clear() }
    }

    private fun launchLoader(syncScope: CoroutineScope, loader: suspend () -> DashboardBlocksPayload?) {
        syncScope.launch {
            val payload = try {
                // Only the loader itself runs on the io dispatcher; the coroutine resumes on the
                // ui context before publish.
                withContext(ioDispatcher) { loader() }
            } catch (e: CancellationException) {
                // CancellationException is rethrown so that cancelling the scope actually stops
                // the coroutine instead of being logged as a failure.
                throw e
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@DashboardBlocksStateUpdater), LOG_ERROR_MESSAGE, e)
                // A failed loader is logged and treated like one that returned null: nothing is
                // published and the sequence does not change.
                null
            } ?: return@launch
            publish(payload)
        }
    }

    // Runs on the ui context only, so the blocks and the sequence are never changed concurrently
    private fun publish(payload: DashboardBlocksPayload) {
        // Without live data (after detach) the result is dropped.
        val liveData = blocksStateLiveData ?: return
        // A payload that changes no block publishes nothing and leaves the sequence as it was.
        val positionUpdated = updateBlocks(payload) ?: return
        sequence += 1
        liveData.value = DashboardBlocksState(
            blocks = blocks.toList(),
            positionUpdated = positionUpdated,
            payload = payload,
            sequence = sequence
        )
    }

    /** Applies [payload] to its block; returns the block's position, or null when no block takes it. */
    private fun updateBlocks(payload: DashboardBlocksPayload): Int? {
        // Each branch casts the block at the payload's position to the type the payload fills; a
        // mismatched type, or Init, yields null, so publish never posts an Init payload.
        return when (payload) {
            is DashboardBlocksPayload.Init -> null
            is DashboardBlocksPayload.RecentlyViewedLoaded -> replaceAt(payload.position) { block ->
                (block as? DashboardBlock.RecentlyViewedBlock)?.copy(products = payload.productsWithVariantId)
            }
            is DashboardBlocksPayload.ProductRecommendationsLoaded -> replaceAt(payload.position) { block ->
                (block as? DashboardBlock.ProductRecommendationsBlock)?.copy(products = payload.products)
            }
            is DashboardBlocksPayload.UGCImagesLoaded -> replaceAt(payload.position) { block ->
                (block as? DashboardBlock.ShoppableInstagramBlock)?.copy(ugcImages = payload.ugcImages)
            }
            is DashboardBlocksPayload.CollectionsWithImagesLoaded -> replaceAt(payload.position) { block ->
                (block as? DashboardBlock.BlockWithCollectionsAndImages)?.duplicate(payload.collectionsAndImages)
            }
            is DashboardBlocksPayload.BlockDestinationLoaded -> replaceAt(payload.position) { block ->
                (block as? DashboardBlock.BlockWithDestination)?.duplicate(payload.blockDestination)
            }
            is DashboardBlocksPayload.CollectionAndProductsLoaded -> replaceAt(payload.position) { block ->
                (block as? DashboardBlock.BlockWithCollectionAndProducts)?.let {
                    // The block keeps its own themesV2Colors; only the collection and products
                    // come from the payload.
                    it.duplicate(payload.collection, payload.products, it.themesV2Colors)
                }
            }
            is DashboardBlocksPayload.MultiplierChanged -> {
                // This payload carries a block id rather than a position; indexOfFirst gives -1
                // when no custom block has that id, and replaceAt then returns null.
                val position = blocks.indexOfFirst { it is DashboardBlock.CustomBlock && it.id == payload.blockId }
                replaceAt(position) { block ->
                    (block as? DashboardBlock.CustomBlock)?.copy(multiplier = payload.multiplier)
                }
            }
        }
    }

    /**
     * It returns null when the position is outside the list (for example, position 3 in a
     * three-block list, or -1) or when update rejects the block; otherwise it stores the new block
     * and returns its position.
     */
    private inline fun replaceAt(position: Int, update: (DashboardBlock) -> DashboardBlock?): Int? {
        val block = blocks.getOrNull(position) ?: return null
        val updated = update(block) ?: return null
        blocks[position] = updated
        return position
    }

    private companion object {
        const val LOG_ERROR_MESSAGE = "Exception caught while processing dashboard blocks"
    }
}
