package co.belvirex.commonui.helpers

import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import co.belvirex.commondomain.interfaces.WebChromeClientListener

/**
 * The browser chrome of custom-block web views shown by [activity] (or by one of its fragments,
 * [activityResultCaller]): it answers the page's file choosers (through the caller's activity results) and grants the page the camera / microphone / location the app itself holds.
 * It must be created while the caller is being created (it registers an activity-result launcher).
 *
 * Links a page opens in a new window open outside the web view; those of the application's own URL scheme ([packageId])
 * stay inside the app.
 */
class WebChromeClientHelper(
    private val packageId: String,
    private val activity: Activity,
    activityResultCaller: ActivityResultCaller
) : WebChromeClient(), WebChromeClientListener {

    private var pendingFileCallback: ValueCallback<Array<Uri>>? = null

    private val fileChooserLauncher: ActivityResultLauncher<android.content.Intent> =
        activityResultCaller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = pendingFileCallback ?: return@registerForActivityResult
            pendingFileCallback = null
            callback.onReceiveValue(FileChooserParams.parseResult(result.resultCode, result.data))
        }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean = onShowFileChooser(filePathCallback, fileChooserParams)

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        pendingFileCallback?.onReceiveValue(null)
        pendingFileCallback = filePathCallback
        val intent = fileChooserParams?.createIntent() ?: return false.also {
            pendingFileCallback = null
        }
        return try {
            fileChooserLauncher.launch(intent)
            true
        } catch (exception: RuntimeException) {
            pendingFileCallback = null
            false
        }
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: android.os.Message?
    ): Boolean {
        val url = view?.hitTestResult?.extra ?: return false
        val uri = Uri.parse(url)
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, uri).apply {
            if (uri.scheme.equals(packageId, ignoreCase = true)) setPackage(activity.packageName)
        }
        return try {
            activity.startActivity(intent)
            false
        } catch (exception: android.content.ActivityNotFoundException) {
            false
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        request ?: return
        val granted = request.resources.filter { resource ->
            val permission = when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> android.Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> android.Manifest.permission.RECORD_AUDIO
                else -> null
            }
            permission != null &&
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val allowed = ContextCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        callback?.invoke(origin, allowed, false)
    }
}
