/*
 * Keeps a WebView alive for each block id across view-holder recycling, moving it between
 * containers and reloading only when needed. bind is the entry point: it creates or reuses a
 * CachedBlock, adds the JavaScript bridge once, reparents the view, loads the page and restarts
 * the collector of the block variables. Each CachedBlock's WebViewClient keeps the loaded flag
 * that gates variable pushes, and routes navigation to in-app deep links, to the same host, or to
 * external intents. Bridge takes page messages, reposts them to the main thread and dispatches
 * them to the listeners set through attach; answers go back through CachedBlock.resolve. clear
 * cancels all coroutines and destroys every view.
 */
package co.belvirex.commonui.helpers

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Keeps one WebView per custom block id, so that a block keeps its loaded page while its view holder is recycled.
 *
 * The page talks to the app through the JavaScript object `BelvirexBridge` (added when the web bridge is on):
 * `BelvirexBridge.postMessage(JSON.stringify({ id, type, data }))`. The app answers requests that return a value by calling
 * `window.belvirex.resolve(id, result)`, and pushes the block variables to `window.belvirex.variables` (with a
 * `belvirex:variables` event) whenever they change; a request that fails is answered with
 * `window.belvirex.reject(id, message)`. Message types and their data:
 * - `resize` {height} (CSS px of the content) → the block's height-to-width multiplier
 * - `product/open` {productId, variantId?, newActivity?}, `collection/open` {collectionId}
 * - `toast` {message, type: success|warning|error}
 * - `cart/add`, `cart/remove` {items: [{variantId, quantity?, sellingPlanId?, attributes?: [{key, value}]}]}
 * - `discount/apply` {code}, `discount/remove`
 * - `scroll/top`, `scroll/bottom`
 * - `cart/note` {note}, `cart/attributes` {attributes: [{key, value}]}
 * - `auth/open` {isCreate} → resolves with whether the user is signed in afterwards
 * - `customer/identity`, `customer/session`, `customer/logout`
 * - `analytics/track` {name, properties}
 * - `vault/get|set|remove|keys|clear` {vaultKey, key?, value?}
 * - `wishlists/get`, `wishlists/create` {name}, `wishlists/addItem|removeItem` {productId, variantId, wishlistId}
 * - `share` {text}
 *
 * Links to [deepLinkDomains] open inside the app; other links leave the block for the browser.
 */
class CustomBlockWebViewCache(
    private val deepLinkDomains: Collection<String>?
) : CustomBlockWebViewCacheInterface {

    /**
     * Keyed by blockId, and entries live until clear. A recycled holder that binds the same id
     * gets the same WebView with its loaded page.
     */
    private val blocks = HashMap<String, CachedBlock>()
    /**
     * SupervisorJob keeps one failing collector or request from cancelling the others.
     * Main.immediate runs collection and listener calls on the main thread, where WebView calls
     * must be made.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val gson = Gson()

    override fun bind(
        customView: ViewGroup?,
        blockId: String,
        url: String?,
        variables: StateFlow<Map<String, Any?>>?,
        customBlockListeners: CustomBlockListeners?,
        isReady: Boolean,
        isJavascriptScrollEnabled: Boolean,
        isWebBridgeEnabled: Boolean,
        containerLayout: ViewGroup?,
        blockUrl: String?,
        blockVariables: StateFlow<Map<String, Any?>>?,
        isPulseToRefreshEnabled: Boolean,
        isMultipleWebviewProcessesEnabled: Boolean,
        listeners: CustomBlockListeners?,
        isXmlWebBridgeEnabled: Boolean,
        shouldOverrideScroll: Boolean,
        isBelvirexWebBridgeEnabled: Boolean
    ) {
        // Each duplicated parameter pair is merged, and the first of the pair wins. With no
        // container, or with a null or blank URL, bind returns before any cached view is created
        // or touched.
        val container = customView ?: containerLayout ?: return
        val pageUrl = (url ?: blockUrl)?.takeIf { it.isNotBlank() } ?: return
        val blockListeners = customBlockListeners ?: listeners
        val pageVariables = variables ?: blockVariables
        // The bridge is on when any one of the three flags is set.
        val bridgeEnabled = isWebBridgeEnabled || isBelvirexWebBridgeEnabled || isXmlWebBridgeEnabled

        // The WebView gets the first container's context. Later binds reuse it even when they pass
        // a different container.
        val block = blocks.getOrPut(blockId) { CachedBlock(blockId, createWebView(container)) }
        block.scrollsItself = isJavascriptScrollEnabled || shouldOverrideScroll
        // addJavascriptInterface runs at most once per block, tracked by bridgeAdded. A later bind
        // with the bridge off does not remove it.
        if (bridgeEnabled && !block.bridgeAdded) {
            block.webView.addJavascriptInterface(block.bridge, BRIDGE_NAME)
            block.bridgeAdded = true
        }
        // Listeners passed here replace any earlier ones through attach, which also replaces the
        // chrome client.
        blockListeners?.let { attach(blockId, it) }

        (block.webView.parent as? ViewGroup)?.takeIf { it !== container }?.removeView(block.webView)
        // A view can have only one parent, so the line above first removes it from any other
        // container. Removal from this same container is skipped, and the view is added only when
        // it has no parent, so rebinding into its current container changes nothing.
        if (block.webView.parent == null) {
            container.addView(
                block.webView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        // A new URL always reloads. With the same URL, the page reloads only when isReady is false
        // and loaded is false. A bind with isReady true keeps the current page even while it is
        // still loading.
        if (block.url != pageUrl || (!isReady && !block.loaded)) {
            block.url = pageUrl
            block.loaded = false
            block.webView.loadUrl(pageUrl)
        }

        // Cancelling first keeps one collector per block, so an old flow cannot keep pushing stale
        // values after a rebind.
        block.variablesJob?.cancel()
        block.variablesJob = pageVariables?.let { flow ->
            scope.launch {
                // Values are stored even before the page finishes loading. onPageFinished then
                // pushes the latest map, so an early value is not lost.
                flow.collect { values ->
                    block.lastVariables = values
                    if (block.loaded) block.pushVariables()
                }
            }
        }
    }

    /**
     * Does nothing for a block id that bind has not created yet.
     */
    override fun attach(blockId: String, customBlockListeners: CustomBlockListeners) {
        val block = blocks[blockId] ?: return
        block.listeners = customBlockListeners
        val chromeListener = customBlockListeners.webChromeClientListener
        // A listener that is itself a WebChromeClient is used directly. Otherwise an adapter
        // forwards only file-chooser requests to it, and every other chrome callback keeps
        // WebChromeClient's default behaviour.
        block.webView.webChromeClient = chromeListener as? WebChromeClient ?: object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean = chromeListener.onShowFileChooser(filePathCallback, fileChooserParams)
        }
    }

    override fun detach(blockId: String, customBlockListeners: CustomBlockListeners) {
        val block = blocks[blockId] ?: return
        // Listeners are cleared only when they are the same instance. A holder that detaches late
        // therefore cannot drop listeners that another holder attached since.
        if (block.listeners === customBlockListeners) {
            block.listeners = null
        }
    }

    /**
     * Destroys every cached web view (the cache can be used again afterwards).
     */
    fun clear() {
        // Cancels collectors and pending requests but keeps the scope itself alive, which is why
        // the cache can be used again.
        scope.coroutineContext.cancelChildren()
        // Each view is detached from its parent before it is stopped and destroyed. The map is
        // emptied last, so a later bind creates fresh views.
        blocks.values.forEach { block ->
            (block.webView.parent as? ViewGroup)?.removeView(block.webView)
            block.webView.stopLoading()
            block.webView.destroy()
        }
        blocks.clear()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun createWebView(container: ViewGroup): WebView =
        WebView(container.context).apply {
            // Transparent, so the container's background shows around and before the page.
            setBackgroundColor(Color.TRANSPARENT)
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            // JavaScript is needed for the bridge and for variable pushes.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            settings.allowFileAccess = false
        }

    /**
     * For a domain D, the host D and any host ending in ".D" match, ignoring case. A host that
     * merely ends in D without the dot does not match, and a URI without a host never does.
     */
    private fun isDeepLink(uri: Uri): Boolean {
        val host = uri.host ?: return false
        return deepLinkDomains.orEmpty().any { domain ->
            host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
        }
    }

    /**
     * State for one block. The class is inner so it can use the cache's gson and isDeepLink.
     * loaded is false from page start until page finish.
     */
    private inner class CachedBlock(val blockId: String, val webView: WebView) {
        var url: String? = null
        var loaded = false
        var bridgeAdded = false
        var scrollsItself = false
        var listeners: CustomBlockListeners? = null
        var variablesJob: Job? = null
        var lastVariables: Map<String, Any?>? = null
        /**
         * There is one Bridge per block, so messages act on this block's listeners and WebView.
         */
        val bridge = Bridge(this)

        init {
            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    loaded = false
                    listeners?.customBlockActionListener?.onLoading(blockId, true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    loaded = true
                    pushVariables()
                    listeners?.customBlockActionListener?.onLoading(blockId, false)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val target = request?.url ?: return false
                    // Subframe (iframe) navigations are always left to the WebView.
                    if (!request.isForMainFrame) return false
                    val context = webView.context
                    // Compared against the host of the block's current page. A same-host link
                    // navigates inside the block by returning false.
                    val blockHost = url?.let { Uri.parse(it).host }
                    return when {
                        // The deep-link intent is limited to this app's package. If no activity
                        // there handles it, openIntent returns false and the block loads the link
                        // itself.
                        isDeepLink(target) -> openIntent(
                            Intent(Intent.ACTION_VIEW, target).setPackage(context.packageName)
                        )
                        // A target without a host never counts as same-host, so it goes to an
                        // external intent.
                        target.host != null && target.host == blockHost -> false
                        else -> openIntent(Intent(Intent.ACTION_VIEW, target))
                    }
                }
            }
            // On ACTION_DOWN in a self-scrolling block, the parent is asked not to intercept the
            // gesture, so the page keeps the scroll. Returning false still lets the WebView handle
            // the event.
            webView.setOnTouchListener { view, event ->
                if (scrollsItself && event.actionMasked == MotionEvent.ACTION_DOWN) {
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                }
                false
            }
        }

        fun pushVariables() {
            // Nothing is pushed until a map has arrived. The map is embedded as a JSON literal,
            // set on window.belvirex (created if missing), and then sent as the event detail.
            val json = gson.toJson(lastVariables ?: return)
            webView.evaluateJavascript(
                "window.belvirex = window.belvirex || {}; window.belvirex.variables = $json;" +
                    "window.dispatchEvent(new CustomEvent('belvirex:variables', { detail: $json }));",
                null
            )
        }

        /**
         * A null requestId means the page expects no answer, so nothing is sent. The id and the
         * result are both JSON-encoded, so the id reaches the page as a quoted string. The call is
         * a no-op when the page lacks that handler. function is "reject" for failures.
         */
        fun resolve(requestId: String?, result: Any?, function: String = "resolve") {
            requestId ?: return
            val json = gson.toJson(result)
            webView.post {
                webView.evaluateJavascript(
                    "window.belvirex && window.belvirex.$function && window.belvirex.$function(${gson.toJson(requestId)}, $json);",
                    null
                )
            }
        }

        private fun openIntent(intent: Intent): Boolean =
            try {
                // NEW_TASK lets startActivity work whether or not the WebView's context is an
                // activity.
                webView.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            } catch (exception: ActivityNotFoundException) {
                false
            }
    }

    /**
     * The object the page's JavaScript calls; messages run on the main thread against the attached listeners.
     */
    private inner class Bridge(private val block: CachedBlock) {

        @JavascriptInterface
        fun postMessage(message: String) {
            // The WebView calls JavascriptInterface methods off the main thread, hence the post. A
            // message that is not a JSON object is dropped without an answer.
            val json = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
            block.webView.post { handle(json) }
        }

        private fun handle(message: JsonObject) {
            // With no action listener attached, for example after detach, every message is ignored
            // and requests get no answer.
            val listener = block.listeners?.customBlockActionListener ?: return
            val requestId = message.string("id")
            // This shadows the cache's scope for the rest of handle, so every launch below has the
            // failure handler. Direct calls such as resize or scroll run synchronously outside it.
            val scope = requestScope(requestId)
            // Missing or non-object data becomes an empty object, so handlers see absent fields as
            // null.
            val data = message.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val blockId = block.blockId
            when (message.string("type")) {
                "resize" -> data.get("height")?.asFloatOrNull()?.let { height ->
                    val widthCss = block.webView.width / block.webView.resources.displayMetrics.density
                    // Converts the page height to a height-to-width ratio in CSS px. Example: a
                    // 1080 px wide view at density 3 is 360 CSS px wide; a height of 540 gives
                    // 1.5. A zero width (view not laid out yet) or a non-positive height sends
                    // nothing.
                    if (widthCss > 0f && height > 0f) listener.onMultiplier(blockId, height / widthCss)
                }
                "product/open" -> data.string("productId")?.let { productId ->
                    listener.onProductOpen(blockId, productId, data.string("variantId"), data.boolean("newActivity"))
                }
                "collection/open" -> data.string("collectionId")?.let { listener.onCollectionOpen(blockId, it) }
                "toast" -> data.string("message")?.let { text ->
                    val type = data.string("type")
                    // The type is matched against enum names ignoring case. An unknown or missing
                    // type falls back to the first ToastType constant.
                    val toastType = enumValues<ToastType>().firstOrNull { it.name.equals(type, ignoreCase = true) }
                        ?: enumValues<ToastType>().first()
                    listener.onToast(blockId, text, toastType)
                }
                "cart/add" -> listener.onAddCartItems(blockId, data.cartItems())
                "cart/remove" -> listener.onRemoveCartItems(blockId, data.cartItems())
                "discount/apply" -> data.string("code")?.let { listener.onApplyDiscount(blockId, it) }
                "discount/remove" -> listener.onRemoveDiscounts(blockId)
                "scroll/top" -> listener.onScrollToTop()
                "scroll/bottom" -> listener.onScrollToBottom()
                "cart/note" -> data.string("note")?.let { note ->
                    scope.launch { listener.onUpdateCartNote(blockId, note) }
                }
                "cart/attributes" -> {
                    // Entries without a string key are dropped, and a missing value becomes an
                    // empty string. A missing list still sends an empty list.
                    val attributes = data.get("attributes")?.takeIf { it.isJsonArray }?.asJsonArray
                        ?.mapNotNull { element ->
                            val entry = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
                            val key = entry.string("key") ?: return@mapNotNull null
                            key to entry.string("value").orEmpty()
                        }.orEmpty()
                    scope.launch { listener.onUpdateCartAttributes(blockId, attributes) }
                }
                "auth/open" -> scope.launch {
                    // The answer comes from the callback, so the page's request stays pending
                    // until the authentication flow reports.
                    listener.openAuthenticationFlow(data.boolean("isCreate")) { isValid ->
                        block.resolve(requestId, isValid)
                    }
                }
                "customer/identity" -> scope.launch { block.resolve(requestId, listener.onCustomerIdentity()) }
                "customer/session" -> scope.launch { block.resolve(requestId, listener.onGetCustomerSession()) }
                "customer/logout" -> scope.launch { block.resolve(requestId, listener.logout()) }
                "analytics/track" -> data.string("name")?.let { name ->
                    val properties = data.get("properties")?.takeIf { it.isJsonObject }?.asJsonObject
                    // properties is passed as null when it is absent or is not an object.
                    scope.launch { listener.onAnalyticsTrack(name, properties) }
                }
                "vault/get" -> vault(requestId, data) { vaultKey -> listener.onVaultGet(vaultKey, data.string("key").orEmpty()) }
                "vault/set" -> vault(requestId, data) { vaultKey ->
                    listener.onVaultSet(vaultKey, data.string("key").orEmpty(), data.string("value").orEmpty())
                }
                "vault/remove" -> vault(requestId, data) { vaultKey -> listener.onVaultRemove(vaultKey, data.string("key").orEmpty()) }
                "vault/keys" -> vault(requestId, data) { vaultKey -> listener.onVaultKeys(vaultKey) }
                "vault/clear" -> vault(requestId, data) { vaultKey -> listener.onVaultClear(vaultKey) }
                "wishlists/get" -> scope.launch { block.resolve(requestId, listener.onWishlistsGet()) }
                "wishlists/create" -> data.string("name")?.let { name ->
                    scope.launch { block.resolve(requestId, listener.onWishlistCreate(name)) }
                }
                "wishlists/addItem" -> wishlistItem(requestId, data) { productId, variantId, wishlistId ->
                    listener.onWishlistAddItem(productId, variantId, wishlistId)
                }
                "wishlists/removeItem" -> wishlistItem(requestId, data) { productId, variantId, wishlistId ->
                    listener.onWishlistRemoveItem(productId, variantId, wishlistId)
                }
                "share" -> data.string("text")?.let { text -> scope.launch { listener.share(text) } }
            }
        }

        /** The scope of the page's request [requestId]: a failure is logged and answered to the page, not thrown. */
        private fun requestScope(requestId: String?) = scope + CoroutineExceptionHandler { _, failure ->
            LogHelper.logError(LogHelper.getTAG(this), "custom block request failed", failure)
            // The failure's message goes to window.belvirex.reject, so the page's waiting request
            // is rejected rather than left pending.
            block.resolve(requestId, failure.message, "reject")
        }

        private fun vault(requestId: String?, data: JsonObject, action: suspend (String) -> Any?) {
            // Without a vaultKey the request is dropped and the page gets no answer. key and value
            // default to empty strings in the callers.
            val vaultKey = data.string("vaultKey") ?: return
            requestScope(requestId).launch { block.resolve(requestId, action(vaultKey)) }
        }

        private fun wishlistItem(
            requestId: String?,
            data: JsonObject,
            action: suspend (String, String, String) -> Boolean
        ) {
            // All three ids are required. If any one is missing, the request is dropped
            // unanswered.
            val productId = data.string("productId") ?: return
            val variantId = data.string("variantId") ?: return
            val wishlistId = data.string("wishlistId") ?: return
            requestScope(requestId).launch { block.resolve(requestId, action(productId, variantId, wishlistId)) }
        }
    }

    private companion object {
        /**
         * The global name under which the page sees the bridge.
         */
        const val BRIDGE_NAME = "BelvirexBridge"

        /**
         * Only primitives are read, so numbers and booleans come back in string form, and objects,
         * arrays and JSON null come back as null.
         */
        fun JsonObject.string(name: String): String? =
            get(name)?.takeIf { it.isJsonPrimitive }?.asString

        /**
         * Absent, non-primitive or unreadable values all count as false.
         */
        fun JsonObject.boolean(name: String): Boolean =
            get(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asBoolean }.getOrNull() } ?: false

        fun JsonObject.cartItems(): List<CustomBlockCartItem> =
            get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { element ->
                val item = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
                // Items without a variantId are skipped.
                val variantId = item.string("variantId") ?: return@mapNotNull null
                // Quantity is truncated: 2.9 becomes 2. A missing or non-numeric quantity becomes
                // 1.
                CustomBlockCartItem(
                    variantId = variantId,
                    quantity = item.get("quantity")?.asFloatOrNull()?.toInt() ?: 1,
                    sellingPlanId = item.string("sellingPlanId"),
                    attributes = item.get("attributes")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { attribute ->
                        val entry = attribute.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
                        val key = entry.string("key") ?: return@mapNotNull null
                        key to entry.string("value").orEmpty()
                    }.orEmpty()
                )
            }.orEmpty()

        /**
         * Numeric strings such as "12.5" also parse, because Gson converts a string primitive;
         * other strings give null.
         */
        fun JsonElement.asFloatOrNull(): Float? =
            takeIf { it.isJsonPrimitive }?.let { runCatching { it.asFloat }.getOrNull() }
    }
}
