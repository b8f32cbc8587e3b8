/*
 * Modal screen that shows one image, loaded from the intent's "url" extra, under a toolbar with a
 * close icon and no title. onCreate inflates the binding, sets up the toolbar and starts the load.
 * The home and back actions both finish the screen with a slide-out-bottom exit animation.
 */
package co.belvirex.app.productdetails.modules.fullimage

import android.os.Bundle

import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityFullImageBinding
import co.belvirex.app.utils.extensions.setUrlWithListener
import co.belvirex.commonandroid.extensions.hideToolbarTitle
import co.belvirex.commonandroid.extensions.setupToolbar

class FullImageActivity : BaseModalActivity() {

    private lateinit var binding: ActivityFullImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFullImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts any postponed enter transition at once; the load callback below calls it again.
        supportStartPostponedEnterTransition()

        // Toolbar
        setupToolbar(binding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_toolbar_close)
        hideToolbarTitle()

        // With no intent or no url extra, nothing is loaded.
        val imageUrl = intent?.getStringExtra("url")

        imageUrl?.let {
            binding.image.setUrlWithListener(it) { supportStartPostponedEnterTransition() }
        }
    }

    /**
     * Home, shown as the close icon, goes through onBackPressed so it gets the same exit
     * animation.
     */
    override fun onHomeClicked() = onBackPressed()

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super finishes the activity, so this pair of animations replaces the default
        // exit transition.
        this.overridePendingTransition(R.anim.static_no_animation, R.anim.slide_out_bottom)
    }
}
