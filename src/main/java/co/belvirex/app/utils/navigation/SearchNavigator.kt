/*
 * Builds an explicit intent for the photo search results screen by class name, puts the photo
 * search data in it, adds the view source only when there is one, and starts the screen from the
 * caller's activity.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import co.belvirex.app.utils.sealeds.PhotoSearchData
import com.belvirex.tracker.events.ProductViewSource

/** Opens the search module's screens. */
object SearchNavigator {

    const val EXTRA_PHOTO_SEARCH_DATA = "photoSearchData"
    const val EXTRA_SOURCE = "source"

    /** Opens the photo search results (`PhotoSearchResultsActivity`) of [photoSearchData]. */
    fun openPhotoSearchResults(activity: Activity, photoSearchData: PhotoSearchData, source: ProductViewSource?) {
        val intent = Screens.intentFor(activity.packageName, Screens.PHOTO_SEARCH_RESULTS)
            .putExtra(EXTRA_PHOTO_SEARCH_DATA, photoSearchData)
        // A null source leaves the extra out entirely.
        source?.let { intent.putExtra(EXTRA_SOURCE, it) }
        activity.startActivity(intent)
    }
}
