package co.belvirex.app.utils.helpers

import androidx.lifecycle.MutableLiveData
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the state of a page of blocks: the blocks are shown at once ([beginSync]) and each block's
 * data is loaded in the background ([addToQueue], on [ioDispatcher]); every loaded payload [P] is
 * applied to the blocks [V] by [updateState] on [uiContext] (so the blocks are never changed
 * concurrently) and the state [S] it returns is published.
 *
 * Loaders queued before [beginSync] wait for it; [detach] cancels the loads still running.
 */
abstract class BlocksStateUpdater<P, S, V>(
    private val uiContext: CoroutineContext,
    private val ioDispatcher: CoroutineContext,
    protected val logger: LogHelperInterface = LogHelper
) {
    /** What is logged when a loader fails. */
    protected abstract val logErrorMsg: String

    /** Applies [payload] to [blocks] (changing them in place) and returns the new state. */
    protected abstract fun updateState(payload: P, blocks: MutableList<V>): S

    private val pendingLoaders = mutableListOf<suspend () -> P?>()
    private var scope: CoroutineScope? = null
    private var blocks: MutableList<V> = mutableListOf()
    private var stateLiveData: MutableLiveData<S>? = null

    /** Shows [blocks] with [initialState] in [liveData] and runs the loaders queued so far. */
    fun beginSync(blocks: List<V>, initialState: S, liveData: MutableLiveData<S>) {
        scope?.cancel()
        val syncScope = CoroutineScope(SupervisorJob() + uiContext)
        scope = syncScope
        this.blocks = blocks.toMutableList()
        stateLiveData = liveData
        val loaders = synchronized(pendingLoaders) {
            pendingLoaders.toList().also { pendingLoaders.clear() }
        }
        syncScope.launch {
            liveData.value = initialState
            loaders.forEach { launchLoader(syncScope, it) }
        }
    }

    /** Loads a block's data in the background; a null payload changes nothing. */
    fun addToQueue(loader: suspend () -> P?) {
        val syncScope = scope
        if (syncScope == null) {
            synchronized(pendingLoaders) { pendingLoaders.add(loader) }
        } else {
            launchLoader(syncScope, loader)
        }
    }

    /** Stops publishing and cancels the loads still running. */
    fun detach() {
        scope?.cancel()
        scope = null
        stateLiveData = null
        synchronized(pendingLoaders) { pendingLoaders.clear() }
    }

    private fun launchLoader(syncScope: CoroutineScope, loader: suspend () -> P?) {
        syncScope.launch {
            val payload = try {
                withContext(ioDispatcher) { loader() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.logError(LogHelper.getTAG(this@BlocksStateUpdater), logErrorMsg, e)
                null
            } ?: return@launch
            publish(payload)
        }
    }

    private fun publish(payload: P) {
        val liveData = stateLiveData ?: return
        // Each published state gets its own list, so a state already handed out never changes
        val working = blocks.toMutableList()
        val state = try {
            updateState(payload, working)
        } catch (e: Exception) {
            logger.logError(LogHelper.getTAG(this), logErrorMsg, e)
            return
        }
        blocks = working
        liveData.value = state
    }
}
