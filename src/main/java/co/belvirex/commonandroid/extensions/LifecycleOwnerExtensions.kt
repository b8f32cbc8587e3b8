package co.belvirex.commonandroid.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The owner whose lifecycle bounds an observation: a fragment's view lifecycle while it has a view, otherwise the owner itself.
 */
internal val LifecycleOwner.observationOwner: LifecycleOwner
    get() {
        val fragment = this as? Fragment ?: return this
        return try {
            fragment.viewLifecycleOwner
        } catch (exception: IllegalStateException) {
            fragment
        }
    }

/**
 * Observes [pair]'s LiveData with [pair]'s function, skipping null values.
 */
fun <T> LifecycleOwner.setupObserver(pair: Pair<LiveData<T>, (T) -> Unit>) {
    val (liveData, observer) = pair
    liveData.observe(observationOwner) { value ->
        if (value != null) observer(value)
    }
}

/**
 * Observes [pair]'s LiveData for the given [fragment] (bound to its view lifecycle), skipping null values.
 */
fun <T> setupObserver(fragment: Fragment, pair: Pair<LiveData<T>, (T) -> Unit>) {
    fragment.setupObserver(pair)
}

/**
 * Observes [pair]'s LiveData for [lifecycleOwner], skipping null values.
 */
@JvmName("setupObserverOf")
fun <T> setupObserver(lifecycleOwner: LifecycleOwner, pair: Pair<LiveData<T>, (T) -> Unit>) {
    lifecycleOwner.setupObserver(pair)
}

/**
 * Observes [pair]'s LiveData, handing null values on to the observer as well.
 */
fun <T> LifecycleOwner.setupNullableObserver(pair: Pair<LiveData<T>, (T?) -> Unit>) {
    val (liveData, observer) = pair
    liveData.observe(observationOwner) { value -> observer(value) }
}

/**
 * Observes an event stream whose payload carries no data (a SingleLiveEvent<Unit> that may be fired with a null value).
 */
fun LifecycleOwner.setupSingleEventObserver(pair: Pair<LiveData<Unit>, () -> Unit>) {
    val (liveData, observer) = pair
    liveData.observe(observationOwner) { observer() }
}

/**
 * Collects [pair]'s Flow while the owner is at least started; returns the collecting job.
 */
fun <T> LifecycleOwner.setupFlowObserver(pair: Pair<Flow<T>, (T) -> Unit>): Job {
    val (flow, observer) = pair
    val owner = observationOwner
    return owner.lifecycleScope.launch {
        owner.lifecycle.currentStateFlow
            .map { state -> state.isAtLeast(Lifecycle.State.STARTED) }
            .distinctUntilChanged()
            .collectLatest { isStarted ->
                if (isStarted) flow.collect { value -> observer(value) }
            }
    }
}
