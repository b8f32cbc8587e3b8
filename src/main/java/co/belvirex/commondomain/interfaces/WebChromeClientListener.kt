package co.belvirex.commondomain.interfaces

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * Lets a custom block's WebView ask its screen for things only an Activity or Fragment can do (picking files).
 */
interface WebChromeClientListener {

    /** Opens a file chooser for an `<input type="file">`; the result goes to [filePathCallback]. */
    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean
}
