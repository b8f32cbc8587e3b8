/*
 * The holder loads the block's url into a web view with JavaScript and DOM storage enabled. It
 * hides the row when the url is missing or blank. It reloads only when the url differs from the
 * last one it loaded.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardWebviewBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock

/** Web view block: the block's url, scrollable within the dashboard; links stay in the block. */
class DashboardWebviewViewHolder(
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_webview) {

    private val binding = ItemDashboardWebviewBinding.bind(itemView)
    /**
     * Rebinding a block with the same url keeps the page as it is instead of reloading it.
     */
    private var loadedUrl: String? = null

    init {
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webview.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Returning false lets the web view load the link itself instead of handing it to
                // another app.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false
            }
        }
    }

    override fun onBlockChange(block: DashboardBlock) {
        if (block !is DashboardBlock.WebviewBlock) return

        val url = block.webviewUrl?.takeIf { it.isNotBlank() }
        // A null or blank url hides the row but leaves loadedUrl unchanged, so the last page stays
        // in the hidden view.
        itemView.setBlockVisible(url != null)
        if (url != null && url != loadedUrl) {
            loadedUrl = url
            binding.webview.loadUrl(url)
        }
    }
}
