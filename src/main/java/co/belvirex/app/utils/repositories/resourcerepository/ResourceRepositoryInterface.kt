package co.belvirex.app.utils.repositories.resourcerepository

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/** The app's resources, for code without a Context of its own (view models, data sources). */
interface ResourceRepositoryInterface {

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String

    @ColorInt
    fun getColorInt(@ColorRes colorRes: Int): Int
}
