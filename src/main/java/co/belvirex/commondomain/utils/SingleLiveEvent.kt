package co.belvirex.commondomain.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that delivers each value once: after an observer has received a value it is not
 * delivered again (e.g. on configuration changes). Used for navigation and one-shot UI events.
 * [call] / [postCall] emit an event without data (for `SingleLiveEvent<Unit>` and similar).
 */
open class SingleLiveEvent<T> : MutableLiveData<T> {

    /**
     * One flag shared by all observers, so each value reaches only the first observer that checks
     * it.
     */
    private val pending = AtomicBoolean(false)

    private val foreverWrappers = mutableMapOf<Observer<in T>, Observer<in T>>()

    constructor() : super()

    constructor(value: T) : super(value)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        // Keyed by the caller's observer so that removeObserver can find and remove the wrapper
        // that was actually registered.
        val wrapper = foreverWrappers.getOrPut(observer) {
            Observer<T> { value ->
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        }
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val registered: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(registered)
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before dispatch, because super.setValue delivers to active observers right away.
        pending.set(true)
        super.setValue(value)
    }

    /** Emits an event without data on the main thread. */
    @MainThread
    fun call() {
        value = null
    }

    /** Emits an event without data from any thread. */
    fun postCall() {
        // postValue ends in setValue on the main thread, so pending is still set for this event.
        postValue(null)
    }
}
