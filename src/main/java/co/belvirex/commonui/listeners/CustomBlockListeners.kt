package co.belvirex.commonui.listeners

import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener

/**
 * The receivers of a custom block's web page: its actions (cart, navigation, toasts...) and its browser chrome
 * (file choosers, permission prompts).
 */
data class CustomBlockListeners(
    val customBlockActionListener: CustomBlockActionListener,
    val webChromeClientListener: WebChromeClientListener
)
