package co.belvirex.utilities.helpers.lrucache

import co.belvirex.utilities.helpers.LruCacheInterface

/** Creates LRU caches; injected so that tests can provide their own caches. */
interface LruCacheProviderInterface {

    fun <K : Any, V : Any> init(maxSize: Int): LruCacheInterface<K, V>
}
