package co.belvirex.commondomain.utils

import android.util.Log
import co.belvirex.utilities.LogHelperInterface

/**
 * The app's logger: writes to logcat (android.util.Log).
 *
 * Tags are the simple class name of the object that logs, either through [getTAG] or through the member
 * extension [TAG]: `with(LogHelper) { this@MyClass.TAG }`, or, with `import co.belvirex.commondomain.utils.LogHelper.TAG`,
 * plainly `TAG` inside any class.
 */
object LogHelper : LogHelperInterface {

    private const val MAX_TAG_LENGTH = 23

    /** The tag for [any]: its class's simple name (the enclosing class's for anonymous classes and lambdas). */
    fun getTAG(any: Any): String {
        val type = if (any is Class<*>) any else any.javaClass
        val name = type.simpleName.takeIf { it.isNotEmpty() }
            ?: type.name.substringAfterLast('.').substringBefore('$').takeIf { it.isNotEmpty() }
            ?: "Belvirex"
        return name.take(MAX_TAG_LENGTH)
    }

    val Any.TAG: String
        @JvmName("getTagOf")
        get() = getTAG(this)

    override fun logError(
        tag: String,
        message: String?,
        throwable: Throwable?,
        error: Throwable?,
        exception: Throwable?
    ) {
        val cause = throwable ?: error ?: exception
        val text = message ?: cause?.message ?: "error"
        if (cause != null) Log.e(tag, text, cause) else Log.e(tag, text)
    }

    override fun logWarning(tag: String, message: String?, throwable: Throwable?) {
        val text = message ?: throwable?.message ?: "warning"
        if (throwable != null) Log.w(tag, text, throwable) else Log.w(tag, text)
    }

    override fun logDebug(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }
}
