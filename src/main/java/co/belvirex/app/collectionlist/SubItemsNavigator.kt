/*
 * Opens SubItemsActivity for a tapped collection item. The intent is built through the injectable
 * IntentProvider and carries the item's navigation item and title, and the caller's bundle options
 * are passed to startActivity.
 */
package co.belvirex.app.collectionlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.collectionlist.subitems.SubItemsActivity
import co.belvirex.utilities.helpers.IntentProvider

class SubItemsNavigator(
    private val intentProvider: IntentProvider = IntentProvider,
) {

    fun openSubItems(context: Context, collectionItem: CollectionItem, bundleOptions: Bundle?) {
        context.startActivity(getSubItemsActivityIntent(context, collectionItem), bundleOptions)
    }

    private fun getSubItemsActivityIntent(context: Context, collectionItem: CollectionItem): Intent {
        return intentProvider.newIntentForClass(context, SubItemsActivity::class.java).apply {
            // The navigation item is null for items loaded without navigation settings. The
            // receiving screen must read these same extra keys.
            putExtra("navigationItem", collectionItem.navigationItem)
            putExtra("title", collectionItem.title)
        }
    }
}
