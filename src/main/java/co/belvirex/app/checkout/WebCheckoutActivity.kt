/*
 * Runs the checkout in a WebView and reports the outcome as the activity result. onCreate reads a
 * CheckoutNavigation.WebCheckout from the intent, finishing as cancelled if there is none. It then
 * loads the start URL, with an optional payment parameter, or restores the WebView after
 * recreation. Navigations are checked with isOrderConfirmation, and a match finishes with
 * RESULT_OK and the completed flag. Callers build the intent with newIntent and read the result
 * with isCompleted.
 */
package co.belvirex.app.checkout

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.checkout.R
import co.belvirex.app.checkout.databinding.ActivityWebCheckoutBinding
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * The store's web checkout: loads the checkout URL of a [CheckoutNavigation.WebCheckout] (with the chosen payment
 * type, if any) and follows it. When the checkout reaches Shopify's order confirmation ("thank you") page, the
 * screen finishes with RESULT_OK and [EXTRA_CHECKOUT_COMPLETED] = true; going back leaves it unfinished.
 */
class WebCheckoutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebCheckoutBinding

    /**
     * JavaScript and DOM storage are turned on below for the checkout pages, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.web_checkout_title)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // A missing extra and a CheckoutNavigation of another kind both come back as null here.
        val checkout = readCheckout(intent)
        if (checkout == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        // The callback is registered only after the checkout is known, so the early return above
        // keeps the default back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.checkoutWebView.canGoBack()) {
                    binding.checkoutWebView.goBack()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        })

        binding.checkoutWebView.settings.javaScriptEnabled = true
        binding.checkoutWebView.settings.domStorageEnabled = true
        binding.checkoutWebView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the confirmation page, since the
            // screen is finishing instead.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onCheckoutPage(request.url)

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.checkoutProgressBar.setVisible(true)
                // Loads started by loadUrl, and some redirects, do not pass through
                // shouldOverrideUrlLoading, so the URL is checked again as each page starts.
                url?.let { onCheckoutPage(Uri.parse(it)) }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.checkoutProgressBar.setVisible(false)
            }
        }

        // Loading only on a fresh start keeps the checkout where it was after recreation.
        // restoreState brings back the WebView history saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            binding.checkoutWebView.loadUrl(checkoutUrl(checkout))
        } else {
            binding.checkoutWebView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.checkoutWebView.saveState(outState)
    }

    /** Finishes the screen as completed on the order confirmation page; true when the page is not to be loaded. */
    private fun onCheckoutPage(uri: Uri): Boolean {
        // Any other URL returns false, so the WebView loads it itself.
        if (!isOrderConfirmation(uri)) return false
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CHECKOUT_COMPLETED, true))
        finish()
        return true
    }

    companion object {
        const val EXTRA_CHECKOUT_NAVIGATION = "checkout_navigation"
        const val EXTRA_CHECKOUT_COMPLETED = "checkout_completed"

        /** The query parameter that asks the web checkout to open a payment method directly. */
        private const val PAYMENT_PARAMETER = "payment"

        fun newIntent(context: Context, checkoutNavigation: CheckoutNavigation): Intent =
            Intent(context, WebCheckoutActivity::class.java)
                .putExtra(EXTRA_CHECKOUT_NAVIGATION, checkoutNavigation)

        /** Whether a result of this screen says that the checkout was completed. */
        fun isCompleted(resultCode: Int, data: Intent?): Boolean =
            resultCode == RESULT_OK && data?.getBooleanExtra(EXTRA_CHECKOUT_COMPLETED, false) == true

        /** Shopify's order status page after payment: .../checkouts/<token>/thank_you or .../orders/<token>. */
        fun isOrderConfirmation(uri: Uri): Boolean {
            // Examples: /checkouts/abc/thank_you ends in thank_you and matches. /123/orders/abc
            // matches because orders is the second-to-last segment. A lone /orders has only one
            // segment and does not match.
            val segments = uri.pathSegments
            return segments.lastOrNull() == "thank_you" || segments.contains("thank-you") ||
                (segments.size >= 2 && segments[segments.size - 2] == "orders")
        }

        private fun checkoutUrl(checkout: CheckoutNavigation.WebCheckout): String {
            // Without a payment type the URL is used as given. Otherwise the type's name is
            // lowercased and appended through Uri.Builder, which encodes it and keeps any query
            // the URL already has.
            val paymentType = checkout.paymentType ?: return checkout.checkoutUrl
            return Uri.parse(checkout.checkoutUrl).buildUpon()
                .appendQueryParameter(PAYMENT_PARAMETER, paymentType.name.lowercase())
                .build()
                .toString()
        }

        /**
         * The typed getParcelableExtra exists only from API 33; older versions use the deprecated
         * untyped call. Either result is then narrowed to WebCheckout, and any other subtype
         * becomes null.
         */
        @Suppress("DEPRECATION")
        private fun readCheckout(intent: Intent): CheckoutNavigation.WebCheckout? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_CHECKOUT_NAVIGATION, CheckoutNavigation::class.java)
            } else {
                intent.getParcelableExtra<CheckoutNavigation>(EXTRA_CHECKOUT_NAVIGATION)
            } as? CheckoutNavigation.WebCheckout
    }
}
