/*
 * Shows a product description as HTML in a WebView under a titled toolbar. onCreate inflates the
 * layout, then builds the view and starts the observers. The title and raw description come from
 * intent extras. Each theme the view model's flow emits makes the view model format the
 * description and repaints the page background. The formatted HTML then comes back through
 * LiveData and is loaded into the WebView.
 */
package co.belvirex.app.productdetails.modules.description

import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityProductDescriptionBinding
import co.belvirex.app.productdetails.utils.webchromeclients.FullScreenWebChromeClient
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupFlowObserver
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import kotlinx.coroutines.Job

class ProductDescriptionActivity : BaseToolbarActivity() {

    lateinit var binding: ActivityProductDescriptionBinding

    private val viewModel by lazy {
        ViewModelProvider(this)[ProductDescriptionViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProductDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
        setupObservers()
    }

    private fun setupView() {
        // Falls back to the product_description string when the title extra is missing or is not a
        // String.
        val title = intent.getSerializableExtra("title") as? String
            ?: getString(R.string.product_description)

        setupToolbar(binding.toolbar, title)
        binding.toolbar.apply {
            updateToolbarItemsColor()
            updateBackgroundColor()
        }

        setupWebView()
    }

    private fun setupWebView() {
        binding.descriptionWebView.let { webView ->
            webView.webViewClient = WebViewClient()
            webView.webChromeClient = FullScreenWebChromeClient(this)

            // This renderer priority API exists only from API 26; passing true lets the priority
            // be waived while the WebView is not visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
            }

            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.builtInZoomControls = true
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.displayZoomControls = false
            webSettings.allowFileAccess = false
        }
    }

    /**
     * Returns the Job that collects the theme flow; onCreate does not keep it.
     */
    private fun setupObservers(): Job {
        setupObserver(viewModel.htmlLiveData to ::htmlObserver)

        return setupFlowObserver(
            viewModel.themeV2StateFlow to {

                // Runs on every theme emission, so the description is reformatted with the current
                // colors each time; the description extra is read afresh on each call.
                viewModel.setup(
                    intent.getSerializableExtra("productDescription") as? String,
                    it
                )

                binding.run {
                    // A null theme still yields a page color, because ThemeV2Colors receives null
                    // colorsV2.
                    productDescriptionParent.setBackgroundColor(
                        ThemeV2Colors(null, it?.colorsV2).pageColor(this@ProductDescriptionActivity)
                    )
                }

            }
        )
    }

    /**
     * A null html loads an empty page; with a null base URL the content is loaded as about:blank.
     */
    private fun htmlObserver(html: String?) {
        binding.descriptionWebView.loadDataWithBaseURL(
            null,
            html.orEmpty(),
            "text/html",
            "UTF-8",
            null
        )
    }
}
