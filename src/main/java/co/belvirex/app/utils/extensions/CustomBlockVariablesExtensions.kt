/*
 * Builds the variable map a custom block reads by merging the app-wide variables flow with
 * block-only entries: the settings of the integrations the block names and its own configuration.
 * One form keeps the result live with stateIn in a CoroutineScope; the other copies each new value
 * into a MutableStateFlow from a BackgroundJob. Both share combine and blockVariables, so the two
 * return the same map for the same input.
 */
package co.belvirex.app.utils.extensions

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.utils.BackgroundJob
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/*
 * A custom block sees the app's variables (device, customer, cart, product...) plus, under
 * "integrations", the settings of the integrations it may use (by name), and under "blockConfig"
 * its own configuration.
 */

private const val KEY_INTEGRATIONS = "integrations"
/**
 * Block-only keys are added after the app variables, so an app variable with the same name is
 * replaced.
 */
private const val KEY_BLOCK_CONFIG = "blockConfig"

/** The variables of a block whose integrations and configuration are given; kept up to date in [coroutineScope]. */
fun StateFlow<Map<String, Any?>?>.combineBlockVariablesIntoNewFlow(
    blockIntegrations: List<String>,
    blockConfig: Map<String, Any?>?,
    coroutineScope: CoroutineScope
): StateFlow<Map<String, Any>> {
    // Computed once per call, so later settings changes reach the block only through a newly built
    // flow.
    val blockVariables = blockVariables(blockIntegrations, blockConfig)
    // The initial value is combined too, so readers see the full map before the first emission;
    // Eagerly starts collecting at once.
    return map { variables -> combine(variables, blockVariables) }
        .stateIn(coroutineScope, SharingStarted.Eagerly, combine(value, blockVariables))
}

/** [combineBlockVariablesIntoNewFlow] of [variables]. */
@JvmName("combineBlockVariablesOf")
fun combineBlockVariablesIntoNewFlow(
    variables: StateFlow<Map<String, Any?>?>,
    availableIntegrations: List<String>,
    blockConfig: Map<String, Any?>?,
    coroutineScope: CoroutineScope
): StateFlow<Map<String, Any>> = variables.combineBlockVariablesIntoNewFlow(availableIntegrations, blockConfig, coroutineScope)

/** [combineBlockVariablesIntoNewFlow] of [variables], kept up to date in [variablesUpdateJob]. */
fun combineBlockVariablesIntoNewFlow(
    variables: StateFlow<Map<String, Any?>?>,
    availableIntegrations: List<String>,
    blockConfig: Map<String, Any?>?,
    variablesUpdateJob: BackgroundJob
): StateFlow<Map<String, Any>> {
    val blockVariables = blockVariables(availableIntegrations, blockConfig)
    // Seeded with the current value so the result is complete before the job first runs.
    val combined = MutableStateFlow(combine(variables.value, blockVariables))
    variablesUpdateJob.launch {
        // A StateFlow never completes, so this collection lasts as long as the job.
        variables.collect { combined.value = combine(it, blockVariables) }
    }
    return combined.asStateFlow()
}

/**
 * Null values are dropped because the result holds non-null values; on a clash the right-hand
 * blockVariables wins.
 */
private fun combine(variables: Map<String, Any?>?, blockVariables: Map<String, Any>): Map<String, Any> =
    variables.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap() + blockVariables

private fun blockVariables(blockIntegrations: List<String>, blockConfig: Map<String, Any?>?): Map<String, Any> {
    val integrations = BelvirexConfiguration.settings?.integrations.orEmpty()
        .filter { integration ->
            val name = integration.get("name")?.takeIf { it.isJsonPrimitive }?.asString
            // Matched without case ("Reviews" equals "reviews"); an integration with no string
            // name matches nothing.
            blockIntegrations.any { it.equals(name, ignoreCase = true) }
        }
        .associate { integration -> integration.get("name").asString to integration.toMap() }
    return buildMap {
        // Always present, as an empty map when no integration matches; blockConfig is added only
        // when given.
        put(KEY_INTEGRATIONS, integrations)
        blockConfig?.let { config -> put(KEY_BLOCK_CONFIG, config.filterValues { it != null }) }
    }
}

private val mapType = object : TypeToken<Map<String, Any?>>() {}.type

/**
 * Gson turns the integration's JSON into plain maps and lists for the block.
 */
private fun JsonObject.toMap(): Map<String, Any?> = BelvirexConfiguration.gson.fromJson(this, mapType)
