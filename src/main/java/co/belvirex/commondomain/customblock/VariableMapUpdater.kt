package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.utils.BackgroundJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Keeps [variableMapStateFlow] equal to the current values of [variables] (key to value), updating it in
 * [backgroundJob] whenever one of the variables changes.
 */
class VariableMapUpdater(
    private val variables: List<CustomBlockVariable>,
    val backgroundJob: BackgroundJob = BackgroundJob()
) {

    /**
     * Declared before init, so it already holds the current values when start() runs and before
     * anything is collected.
     */
    private val mutableVariableMapStateFlow = MutableStateFlow(currentValues())

    val variableMapStateFlow: StateFlow<Map<String, Any>> = mutableVariableMapStateFlow.asStateFlow()

    init {
        start()
    }

    /** Stops the updates, resets the map to the variables' current values and starts updating again. */
    fun clear() {
        // Cancelled first so an old collector cannot overwrite the reset map.
        backgroundJob.cancel()
        mutableVariableMapStateFlow.value = currentValues()
        start()
    }

    private fun start() {
        // With no variables there is nothing to observe; the map stays empty.
        if (variables.isEmpty()) return
        backgroundJob.launch {
            // Each emission rebuilds the whole map from the latest value of every variable.
            combine(variables.map { variable -> variable.value.map { variable.key to it } }) { pairs ->
                pairs.toValueMap()
            }.collect { values ->
                mutableVariableMapStateFlow.value = values
            }
        }
    }

    private fun currentValues(): Map<String, Any> =
        variables.map { it.key to it.value.value }.toTypedArray().toValueMap()

    /**
     * Null values are dropped, so a variable that becomes null loses its key. For a duplicate key,
     * the later variable wins.
     */
    private fun Array<Pair<String, Any?>>.toValueMap(): Map<String, Any> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
