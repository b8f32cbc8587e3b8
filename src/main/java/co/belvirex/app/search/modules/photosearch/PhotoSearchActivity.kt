/*
 * Lets the user choose an image from storage or take one with the camera, decodes it into a bitmap
 * and passes it to a view model that handles permissions, loading and moving on to results. Button
 * taps ask the view model to check a permission. The view model answers through LiveData that this
 * activity observes, and the activity then requests the permission through a launcher or opens the
 * picker or the camera. A camera capture is written to a temporary file whose path is kept in
 * currentPhotoPath, saved across recreation and deleted before each new capture and on destroy.
 * When products arrive, the results screen opens and this activity finishes.
 */
package co.belvirex.app.search.modules.photosearch

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.modules.base.BaseViewModelFactory
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ActivityPhotoSearchBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.SearchNavigator
import co.belvirex.app.utils.sealeds.PhotoSearchData
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import com.belvirex.tracker.events.ProductViewSource
import java.io.File
import java.io.IOException

class PhotoSearchActivity : BaseModalActivity() {

    private lateinit var binding: ActivityPhotoSearchBinding
    /**
     * Absolute path of the temp file the camera writes into. It stays null until the first capture
     * and is saved in onSaveInstanceState so the capture result can still be found after the
     * activity is recreated.
     */
    private var currentPhotoPath: String? = null
    private val destinationFolder = "temp_files"
    private val fileName = "temp_image"
    private val fileProviderPath by lazy {
        "co.belvirex.app.id_mqcwS7iPdy.android.fileprovider"
    }
    /**
     * Lazy, so the view model is built on first use, when the activity is already attached and can
     * be passed to the factory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(PhotoSearchActivityViewModelClosure2x1(this))).get(
            PhotoSearchViewModel::class.java
        )
    }

    // region launchers
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.onPermissionGranted(isGranted, Permission.Camera)
        }

    /**
     * All launchers are created as property initializers because registerForActivityResult has to
     * be called before the activity reaches STARTED.
     */
    private val takeAPictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                // TakePicture reports only a success flag. The URI is therefore rebuilt from
                // currentPhotoPath, the same file the camera was given.
                onUriReceived(getUriImageCaptured(), ProductViewSource.search_image_upload)
            }
        }

    private val mediaPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            viewModel.onPermissionGranted(isGranted, Permission.imagePermission)
        }

    /**
     * GetContent returns null when the user cancels, and onUriReceived ignores a null URI.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            onUriReceived(uri, ProductViewSource.search_image_select)
        }
    // endregion

    // region Overridden methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The path is restored first, so a camera result delivered after recreation can still
        // locate its file.
        currentPhotoPath = savedInstanceState?.getString(KEY_CURRENT_PHOTO_PATH)
        binding = ActivityPhotoSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupView()
        setupObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath)
    }

    /**
     * Back is sent to the view model instead of closing the screen. The actual close happens in
     * closeScreenObserver.
     */
    override fun onBackPressed() {
        viewModel.onCloseClicked()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the temp photo tracked in currentPhotoPath whenever the activity is destroyed.
        deleteCurrentPhoto()
    }
    // endregion

    // region Private functions
    private fun setupView() = with(binding) {
        titleTextView.setTextColor(themeV2Colors.primaryTextColor(root.context))

        closeImageView.setSafeOnClickListener { viewModel.onCloseClicked() }
        closeImageView.setColor(themeV2Colors.iconsSecondaryColor(root.context))

        featureDescriptionTextView.setTextColor(themeV2Colors.secondaryTextColor(root.context))

        selectPhotoButton.setSafeOnClickListener { viewModel.checkPermissionForAction(Permission.imagePermission) }
        selectPhotoButton.applyPrimaryTheme(themeV2Colors)

        takePhotoButton.setSafeOnClickListener { viewModel.checkPermissionForAction(Permission.Camera) }
        takePhotoButton.applyPrimaryTheme(themeV2Colors)

        progress.applyIndeterminateTheme(themeV2Colors)
    }

    private fun setupObservers() = with(viewModel) {
        // Picker, camera and close are registered as single events. The other streams are
        // registered as plain observers.
        setupSingleEventObserver(openPhotoPickerLiveData to ::openPhotoPickerObserver)
        setupSingleEventObserver(openCameraPickerLiveData to ::openCameraObserver)
        setupSingleEventObserver(closeScreenLiveData to ::closeScreenObserver)
        setupObserver(requestPermissionLiveData to ::requestPermissionObserver)
        setupObserver(landingImageUrlLiveData to ::landingImageUrlObserver)
        setupObserver(explainRationalePermissionLiveData to ::explainRationalePermissionDialogObserver)
        setupObserver(foundProductsLiveData to PhotoSearchActivitySetupObserversClosure1x7(this@PhotoSearchActivity))
        setupObserver(loadingLiveData to PhotoSearchActivitySetupObserversClosure1x8(this@PhotoSearchActivity))
    }
    // endregion

    // region Observers
    internal fun openPhotoPickerObserver() {
        fileChooserLauncher.launch(CONTENT_TYPE_IMAGE)
    }

    internal fun openCameraObserver() {
        // createImageFile overwrites currentPhotoPath, so the previous file is deleted first,
        // while its path is still known.
        deleteCurrentPhoto()
        // A FileProvider content URI lets the camera app write into this app's own external files
        // folder.
        val fileUri = getUriForFile(createImageFile())
        takeAPictureLauncher.launch(fileUri)
    }

    internal fun closeScreenObserver() {
        // Calls the superclass back handling directly, because the onBackPressed override only
        // forwards to the view model. The screen then slides down.
        super.onBackPressed()
        overridePendingTransition(R.anim.anim_no_change, R.anim.photo_search_to_down)
    }

    internal fun requestPermissionObserver(permission: Permission) {
        // Dispatches on the permission's type string. Any type other than camera or image is
        // ignored.
        when (permission.type) {
            Permission.Camera.type -> {
                cameraPermissionLauncher.launch(permission.type)
            }
            Permission.imagePermission.type -> {
                mediaPermissionLauncher.launch(permission.type)
            }
        }
    }

    internal fun landingImageUrlObserver(imageUrl: String?) = with(binding) {
        photoImageView.setUrlWithOwner(baseContext, imageUrl)
    }

    internal fun explainRationalePermissionDialogObserver(permission: Permission) {
        // Every permission other than Camera gets the media explanation text.
        val message = when (permission.type) {
            Permission.Camera.type -> {
                getString(co.belvirex.multiplatform.R.string.permission_explanation_camera_ios)
            }
            else -> getString(co.belvirex.multiplatform.R.string.permission_explanation_media_ios)
        }

        DialogHelper.showAlertDialog(
            context = this,
            title = getString(co.belvirex.multiplatform.R.string.permission_explanation_title_ios),
            message = message
        )
    }

    internal fun foundProductsObserver(photoSearchData: PhotoSearchData.PhotoResults) {
        SearchNavigator.openPhotoSearchResults(this, photoSearchData, photoSearchData.source)
        // Finishing removes this modal, so pressing back on the results screen skips past it.
        finish()
    }

    internal fun loadingObserver(isVisible: Boolean) = with(binding) {
        progress.setVisible(isVisible)
    }
    // endregion

    private fun onUriReceived(uri: Uri?, source: ProductViewSource) {
        // Nothing reaches the view model if the URI is null or the image cannot be decoded.
        uri?.apply {
            getImageBitmap(uri)?.let { bitmap ->
                viewModel.onImageSelected(uri, bitmap, source)
            }
        }
    }

    private fun deleteCurrentPhoto() {
        currentPhotoPath?.let {
            val currentFile = File(it)
            currentFile.delete()
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The files go in the app-specific external directory, under the temp_files subfolder,
        // which is created on first use.
        val directory = File(getExternalFilesDir(null), destinationFolder)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // createTempFile puts a generated number between the prefix and the suffix, for example
        // temp_image482913.jpg, so repeated captures get distinct names.
        val imageFile = File.createTempFile(fileName, ".jpg", directory)
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    private fun getUriForFile(file: File): Uri {
        return FileProvider.getUriForFile(this, fileProviderPath, file)
    }

    /**
     * Uses the same authority as openCameraObserver, so the URI matches the one the camera wrote
     * to.
     */
    private fun getUriImageCaptured(): Uri? {
        return currentPhotoPath?.let {
            getUriForFile(File(it))
        }
    }

    @Suppress("DEPRECATION")
    private fun getImageBitmap(uri: Uri): Bitmap? {
        return try {
            // From API 28 (P) onward ImageDecoder is used. Older versions fall back to the
            // deprecated MediaStore call, which is why the warning is suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.contentResolver, uri))
            } else {
                MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
            }
        } catch (e: Exception) {
            // Any failure to open or decode the image is turned into null instead of being thrown.
            null
        }
    }

    private companion object {
        const val CONTENT_TYPE_IMAGE = "image/*"
        /**
         * Bundle key that links onSaveInstanceState with the restore step in onCreate.
         */
        const val KEY_CURRENT_PHOTO_PATH = "current_photo_path"
    }
}
