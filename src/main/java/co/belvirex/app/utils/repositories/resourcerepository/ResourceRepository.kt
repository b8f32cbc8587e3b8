/*
 * Resolves strings and colors through the application instance, which is fetched again on every
 * call.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.Context
import androidx.core.content.ContextCompat
import co.belvirex.app.BelvirexBaseApplication

/** The resources of the application context (the current locale and configuration). */
object ResourceRepository : ResourceRepositoryInterface {

    private val context: Context
        get() = BelvirexBaseApplication.getInstance()

    /**
     * With no arguments the plain getString is used, so a '%' in the text is not treated as a
     * format specifier.
     */
    override fun getString(resId: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

    override fun getColorInt(colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
