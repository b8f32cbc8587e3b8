package co.belvirex.app.dashboard.utils.helpers

import android.content.Context
import android.net.Uri
import co.belvirex.commondomain.utils.LogHelper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Disk cache for the dashboard's video blocks: [getProxy] gives the app-wide [VideoCacheProxy], whose
 * [VideoCacheProxy.getProxyUrl] answers the local copy of a video once it is downloaded, and the remote url
 * (while it downloads the video in the background) until then.
 */
object VideoCacheHelper {
    private const val CACHE_DIRECTORY = "dashboard-video-cache"

    @Volatile
    private var proxy: VideoCacheProxy? = null

    /** @throws IllegalStateException when the cache directory can't be used */
    fun getProxy(context: Context): VideoCacheProxy {
        proxy?.let { return it }
        return synchronized(this) {
            proxy ?: VideoCacheProxy(File(context.applicationContext.cacheDir, CACHE_DIRECTORY)).also { proxy = it }
        }
    }
}

class VideoCacheProxy(
    private val cacheDirectory: File,
    private val maxCacheBytes: Long = DEFAULT_MAX_CACHE_BYTES,
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(),
) {
    private val downloading: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /**
     * The url to play [url] from: the cached file's uri when the video is cached, else [url] itself (and the
     * download into the cache starts). Urls other than http(s) are returned unchanged.
     *
     * @throws IllegalStateException when the cache directory can't be created
     */
    fun getProxyUrl(url: String): String {
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return url

        if (!cacheDirectory.isDirectory && !cacheDirectory.mkdirs()) {
            throw IllegalStateException("Video cache directory unavailable: $cacheDirectory")
        }
        val cached = cacheFile(url)
        if (cached.isFile && cached.length() > 0) {
            cached.setLastModified(System.currentTimeMillis())
            return Uri.fromFile(cached).toString()
        }
        if (downloading.add(url)) {
            executor.execute { download(url, cached) }
        }
        return url
    }

    fun isCached(url: String): Boolean = cacheFile(url).let { it.isFile && it.length() > 0 }

    private fun download(url: String, target: File) {
        val partial = File(target.parentFile, target.name + PARTIAL_SUFFIX)
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            try {
                if (connection.responseCode !in 200..299) {
                    throw IllegalStateException("HTTP ${connection.responseCode} for $url")
                }
                connection.inputStream.use { input ->
                    partial.outputStream().use { output -> input.copyTo(output) }
                }
            } finally {
                connection.disconnect()
            }
            if (!partial.renameTo(target)) {
                throw IllegalStateException("Could not store the cached video $target")
            }
            trimCache()
        } catch (e: Exception) {
            partial.delete()
            LogHelper.logError(LogHelper.getTAG(this), "Failed to cache video $url", e)
        } finally {
            downloading.remove(url)
        }
    }

    // Drops the least recently used videos while the cache is over its size
    private fun trimCache() {
        val files = cacheDirectory.listFiles { file -> file.isFile && !file.name.endsWith(PARTIAL_SUFFIX) }
            ?.sortedBy { it.lastModified() }
            ?.toMutableList() ?: return
        var total = files.sumOf { it.length() }
        while (total > maxCacheBytes && files.size > 1) {
            val oldest = files.removeAt(0)
            total -= oldest.length()
            oldest.delete()
        }
    }

    private fun cacheFile(url: String): File {
        val digest = MessageDigest.getInstance("SHA-1").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        val extension = Uri.parse(url).lastPathSegment?.substringAfterLast('.', "")
            ?.takeIf { it.isNotEmpty() && it.length <= 5 && it.all(Char::isLetterOrDigit) }
        return File(cacheDirectory, if (extension != null) "$name.$extension" else name)
    }

    private companion object {
        const val DEFAULT_MAX_CACHE_BYTES = 256L * 1024 * 1024
        const val TIMEOUT_MILLIS = 15_000
        const val PARTIAL_SUFFIX = ".download"
    }
}
