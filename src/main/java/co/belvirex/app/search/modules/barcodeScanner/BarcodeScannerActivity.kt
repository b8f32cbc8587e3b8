/*
 * Full-screen modal that scans one barcode with the camera and returns its text to the caller.
 * Each resume checks the camera permission and either asks for it through the launcher or starts a
 * single decode on the barcode view, and pause stops the view. A decoded non-blank text goes back
 * as a RESULT_OK extra and the screen closes, while a blank or missing read starts another decode.
 */
package co.belvirex.app.search.modules.barcodeScanner

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ActivityBarcodeScannerBinding
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

class BarcodeScannerActivity : BaseModalActivity(), BarcodeCallback {

    private lateinit var binding: ActivityBarcodeScannerBinding
    /**
     * Registered as a field initializer so it exists before the activity is started, as the result
     * API requires; a denied permission closes the screen instead of leaving a dead camera view.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted: Boolean ->
        if (isPermissionGranted) startScanner()
        else onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupModalToolbar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        requestCameraOrStartScanner()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        /* No op */
    }

    /**
     * Example: a read of "   " fails isNotBlank, so the elvis branch calls startScanner for a new
     * single decode instead of closing.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        result?.text?.takeIf { it.isNotBlank() }?.let { scannedText ->
            Intent().apply {
                putExtra("scannedCode", scannedText)
            }.also { setResult(RESULT_OK, it) }
            onBackPressed()
        } ?: startScanner()
    }

    /**
     * Handle the back press by closing the activity.
     */
    override fun onHomeClicked() {
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.zoom_fade_in, R.anim.no_animation)
    }

    private fun requestCameraOrStartScanner() {
        if (PermissionCheckerWrapper(this).isPermissionAllowed(Permission.Camera))
            startScanner()
        else cameraPermissionLauncher.launch(Permission.Camera.type)
    }

    private fun startScanner() {
        binding.barcodeView.resume()
        binding.barcodeView.decodeSingle(this)
    }

}
