/*
 * Opens the collection list as a standalone screen. onCreate sets the slide animation before
 * super.onCreate, then sets up and colors the toolbar. It applies any title passed through
 * newIntent and places a new CollectionListFragment in the container on first creation.
 */
package co.belvirex.app.collectionlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.collectionlist.databinding.ActivityCollectionListBinding
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonui.extensions.activity.setSlideAnimation

/** Hosts [CollectionListFragment] under a toolbar, for when the collection list is opened as its own screen. */
class CollectionListActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivityCollectionListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation()
        super.onCreate(savedInstanceState)
        binding = ActivityCollectionListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        binding.toolbar.updateToolbarItemsColor()
        binding.toolbar.updateBackgroundColor()
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }

        // After recreation the FragmentManager restores the fragment it already holds; replacing
        // it again would throw away that instance and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, CollectionListFragment.newInstance())
                .commit()
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"

        /**
         * The title is optional. A null title leaves the extra out, and the screen keeps its
         * default title.
         */
        fun newIntent(context: Context, title: String? = null): Intent =
            Intent(context, CollectionListActivity::class.java).apply {
                title?.let { putExtra(EXTRA_TITLE, it) }
            }
    }
}
