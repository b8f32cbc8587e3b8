package co.belvirex.commondomain.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Long-lived background work that outlives a screen (e.g. keeping custom-block variables up to date).
 * Its [coroutineScope] runs on [dispatcher] under a supervisor job; [cancel] stops everything started on it,
 * after which new work can be launched again.
 */
class BackgroundJob(
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private val job = SupervisorJob()

    val coroutineScope: CoroutineScope = CoroutineScope(job + dispatcher)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = block)

    fun cancel() {
        job.cancelChildren()
    }
}
