/*
 * Adapts favoriteDataSingleObserver to a one-argument function. Each invoke passes the
 * ProductsListFavoriteSettingsData unchanged to the receiver, which is cast to
 * PhotoSearchResultsActivity; the cast throws ClassCastException if the receiver is any other
 * object.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
package co.belvirex.app.search.modules.photosearch

import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PhotoSearchResultsActivitySetupObserversClosure1x12(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoSearchResultsActivity::class.java,
    "favoriteDataSingleObserver",
    "favoriteDataSingleObserver(Lco/belvirex/app/utils/pokos/ProductsListFavoriteSettingsData;)V",
    0
), Function1<ProductsListFavoriteSettingsData, Unit> {
    override fun invoke(
        favoriteSettingsData: ProductsListFavoriteSettingsData
    ) = (this.receiver as PhotoSearchResultsActivity).favoriteDataSingleObserver(
        favoriteSettingsData
    )
}
