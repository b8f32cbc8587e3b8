/*
 * Adapts targetUriImageObserver to a function over android.net.Uri. Invoke hands the Uri unchanged
 * to the receiver, which must be a PhotoSearchResultsActivity or the cast throws.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import android.net.Uri
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x4(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "targetUriImageObserver",
    "targetUriImageObserver(Landroid/net/Uri;)V",
    0
), Function1<Uri, Unit> {
    override fun invoke(
        imageUri: Uri
    ) = (this.receiver as PhotoSearchResultsActivity).targetUriImageObserver(
        imageUri
    )
}
