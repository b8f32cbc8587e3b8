package co.belvirex.utilities.helpers

/** A bounded cache that evicts the least recently used entry first. */
interface LruCacheInterface<K : Any, V : Any> {

    fun get(key: K): V?

    fun put(key: K, value: V): V?
}
