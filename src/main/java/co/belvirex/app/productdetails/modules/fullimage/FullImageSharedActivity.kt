/*
 * Modal full-screen image opened with a shared-element transition. onCreate inflates the binding,
 * then sets up the toolbar and the transition. The enter transition stays postponed until the
 * first load of the "url" extra calls back, and once the shared-element animation ends the image
 * is loaded again with different flags. The window fade excludes the status bar, navigation bar
 * and toolbar.
 */
package co.belvirex.app.productdetails.modules.fullimage

import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.Fade
import android.transition.TransitionSet

import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityFullImageBinding
import co.belvirex.app.utils.extensions.setUrlWithListener
import co.belvirex.commonandroid.extensions.hideToolbarTitle
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.onTransitionEnd

class FullImageSharedActivity : BaseModalActivity() {
    private lateinit var binding: ActivityFullImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFullImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupTransition()
    }

    override fun onHomeClicked() = onBackPressed()

    private fun setupToolbar() {
        setupToolbar(binding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_toolbar_close)
        hideToolbarTitle()
    }

    private fun setupTransition() {
        // Postponed before any loading, so the shared element does not animate until the first
        // load callback starts it.
        supportPostponeEnterTransition()

        intent?.getStringExtra("url")?.let { url ->
            binding.image.setUrlWithListener(url, true, true) {
                supportStartPostponedEnterTransition()
            }

            // ChangeImageTransform animates the image matrix and ChangeBounds animates the view
            // bounds, so together they morph the shared image from its source position.
            window.sharedElementEnterTransition = TransitionSet()
                .addTransition(ChangeImageTransform())
                .addTransition(ChangeBounds())
                .apply {
                    onTransitionEnd {
                        // After the shared-element animation ends, the same url is loaded again
                        // with the first flag set to false.
                        binding.image.setUrlWithListener(url, false, true) {
                            FullImageSharedActivitySetupTransitionClosure2x1x1()
                        }
                    }
                }

            // Fade covers the rest of the window; excluded targets are left out of it and appear
            // without fading.
            window.enterTransition = Fade().apply {
                excludeTarget(android.R.id.statusBarBackground, true)
                excludeTarget(android.R.id.navigationBarBackground, true)
                excludeTarget(R.id.toolbar, true)
            }
        }
    }
}
