/*
 * Supplies a PhotoSearchViewModel on demand. Each invoke builds a new view model around a
 * PermissionCheckerWrapper made from the held activity, so nothing is cached here.
 */
package co.belvirex.app.search.modules.photosearch

import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import kotlin.jvm.internal.Lambda

internal class PhotoSearchActivityViewModelClosure2x1(
    private val activity: PhotoSearchActivity
) : Lambda<PhotoSearchViewModel>(0), Function0<PhotoSearchViewModel> {
    override fun invoke(): PhotoSearchViewModel = PhotoSearchViewModel(
        PermissionCheckerWrapper(activity))
}
