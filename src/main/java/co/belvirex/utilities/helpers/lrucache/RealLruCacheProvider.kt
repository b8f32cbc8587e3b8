/*
 * Supplies LRU caches backed by androidx LruCache, where each entry counts as one toward the
 * limit.
 */
package co.belvirex.utilities.helpers.lrucache

import androidx.collection.LruCache
import co.belvirex.utilities.helpers.LruCacheInterface

/** [LruCacheProviderInterface] backed by androidx's [LruCache] (counts entries, thread-safe). */
class RealLruCacheProvider : LruCacheProviderInterface {

    override fun <K : Any, V : Any> init(maxSize: Int): LruCacheInterface<K, V> = RealLruCache(maxSize)

    private class RealLruCache<K : Any, V : Any>(maxSize: Int) : LruCacheInterface<K, V> {

        // LruCache rejects sizes below 1, so they become 1: init(0) keeps one entry.
        private val cache = LruCache<K, V>(maxSize.coerceAtLeast(1))

        override fun get(key: K): V? = cache.get(key)

        override fun put(key: K, value: V): V? = cache.put(key, value)
    }
}
