package co.belvirex.app.blockspage.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import co.belvirex.app.blockspage.databinding.ActivityBlocksPageBinding
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonui.extensions.activity.setSlideAnimation
import co.belvirex.commonui.listeners.TitleListener

/**
 * Hosts a [BlocksPageFragment] under a toolbar with a back arrow, for a blocks page opened on its own (outside
 * the main screen); the page id comes in the extra "id", the page sets the toolbar's title.
 */
class BlocksPageActivity : BaseToolbarActivity(), TitleListener {

    private lateinit var binding: ActivityBlocksPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation()
        super.onCreate(savedInstanceState)
        binding = ActivityBlocksPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        binding.toolbar.updateToolbarItemsColor()
        binding.toolbar.updateBackgroundColor()

        if (savedInstanceState == null) {
            val fragment = BlocksPageFragment().apply {
                arguments = bundleOf(EXTRA_PAGE_ID to intent.getStringExtra(EXTRA_PAGE_ID))
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, fragment)
                .commit()
        }
    }

    override fun onSetTitle(title: String) {
        this.title = title
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_PAGE_ID = "id"

        fun newIntent(context: Context, pageId: String): Intent =
            Intent(context, BlocksPageActivity::class.java).putExtra(EXTRA_PAGE_ID, pageId)
    }
}
