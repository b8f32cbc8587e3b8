package co.belvirex.app.collectionlist

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import co.belvirex.utilities.annotations.DoNotRename
import javax.inject.Inject

/** The collection list feature: the screen of the settings' navigation items (as a fragment or its own activity). */
@DoNotRename
class CollectionListFeatureImpl @Inject constructor() {

    fun getCollectionListFragment(): Fragment = CollectionListFragment.newInstance()

    fun getCollectionListActivityIntent(context: Context): Intent = CollectionListActivity.newIntent(context)
}
