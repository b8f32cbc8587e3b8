/*
 * Deferred view model lookup. Invoke calls the getViewModel extension on the receiver, cast to
 * AppCompatActivity, and asks for a PhotoSearchResultsViewModel. The owner class
 * AppCompatActivityExtensionsKt is loaded by Class.forName during construction, which throws if
 * that class cannot be found.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import androidx.appcompat.app.AppCompatActivity
import co.belvirex.commonandroid.extensions.getViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivityViewModelClosure2(
    receiver: Any
) : FunctionReferenceImpl(
    0,
    receiver,
    Class.forName("co.belvirex.commonandroid.extensions.AppCompatActivityExtensionsKt"),
    "getViewModel",
    "getViewModel(Landroidx/appcompat/app/AppCompatActivity;)Landroidx/lifecycle/ViewModel;",
    1
), Function0<PhotoSearchResultsViewModel> {
    override fun invoke(): PhotoSearchResultsViewModel =
        (this.receiver as AppCompatActivity).getViewModel<PhotoSearchResultsViewModel>()
}
