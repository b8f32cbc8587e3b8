/*
 * Runs a photo search screen: camera and gallery access is gated by permission checks, and a
 * picked image is compressed to JPEG and sent to the repository. The view calls the public methods
 * and learns outcomes only through the LiveData fields: SingleLiveEvent fields for pickers,
 * permission prompts and closing, MutableLiveData for results and the landing image URL. After a
 * request or rationale event, the view reports the user's answer through onPermissionGranted.
 */
package co.belvirex.app.search.modules.photosearch

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.search.utils.repositories.photosearch.PhotoSearchRepository
import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchResult
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.app.utils.sealeds.PhotoSearchData
import co.belvirex.commonandroid.helpers.PermissionCheckerWrapper
import co.belvirex.commonandroid.sealeds.Permission
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.LogHelperInterface

import com.belvirex.tracker.events.ProductViewSource

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoSearchViewModel(
    private val permissionChecker: PermissionCheckerWrapper,
    private val photoSearchRepository: PhotoSearchRepositoryInterface = PhotoSearchRepository,
    private val logger: LogHelperInterface = LogHelper
) : BaseViewModel() {

    // region LiveData
    val requestPermissionLiveData = SingleLiveEvent<Permission>()
    val explainRationalePermissionLiveData = SingleLiveEvent<Permission>()
    val openCameraPickerLiveData = SingleLiveEvent<Unit>()
    val openPhotoPickerLiveData = SingleLiveEvent<Unit>()

    val closeScreenLiveData = SingleLiveEvent<Unit>()
    val foundProductsLiveData = MutableLiveData<PhotoSearchData.PhotoResults>()
    val landingImageUrlLiveData = MutableLiveData<String>()
    // endregion

    init {
        // postValue lets construction happen off the main thread; the URL is read once, at
        // construction.
        landingImageUrlLiveData.postValue(photoSearchRepository.landingImageUrl)
    }

    // region UI actions
    fun checkPermissionForAction(permission: Permission) {
        // Granted goes straight to a picker event; otherwise requestPermission chooses between a
        // rationale and a system request.
        if (permissionChecker.isPermissionAllowed(permission)) {
            performActionForPermission(permission)
        } else {
            requestPermission(permission)
        }
    }

    fun onPermissionGranted(granted: Boolean, permission: Permission) {
        if (granted) {
            performActionForPermission(permission)
        } else {
            // A denial always shows the rationale, with no shouldAskRationale check; setting value
            // must happen on the main thread.
            explainRationalePermissionLiveData.value = permission
        }
    }

    /**
     * The returned Job covers compression only: the search runs in its own launch inside
     * performSearchWithImage, so cancelling this Job does not stop the repository call.
     */
    fun onImageSelected(imageUri: Uri, imageBitmap: Bitmap, source: ProductViewSource?): Job = viewModelScope.launch {
        showLoading()
        performSearchWithImage(imageUri, shrinkBitmap(imageBitmap), source)
    }

    fun onCloseClicked() {
        closeScreenLiveData.postCall()
    }
    // endregion

    // region Private methods
    private fun performActionForPermission(permission: Permission) {
        // Any other Permission value posts nothing.
        if (permission == Permission.Camera) {
            openCameraPickerLiveData.postCall()
        } else if (permission == Permission.imagePermission){
            openPhotoPickerLiveData.postCall()
        }
    }

    private fun requestPermission(permission: Permission) {
        if (permissionChecker.shouldAskRationale(permission)) {
            explainRationalePermissionLiveData.value = permission
        } else {
            requestPermissionLiveData.value = permission
        }
    }

    private suspend fun shrinkBitmap(imageBitmap: Bitmap): ByteArray = withContext(Dispatchers.IO) {
        var stream: ByteArrayOutputStream
        var quality = 100
        // Quality steps 100, 90, …, 10, so at most ten passes, and if quality 10 is still over the
        // limit that result is returned anyway. Example: 350 KB at 100, 250 KB at 90, 180 KB at 80
        // stops after three passes.
        do {
            // A fresh stream each pass, so the bytes hold only this pass's output instead of every
            // pass appended.
            stream = ByteArrayOutputStream()
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            quality -= 10
        } while ((stream.toByteArray().size > MAX_IMAGE_SIZE) && (quality > 0))

        return@withContext stream.toByteArray()
    }

    fun performSearchWithImage(imageUri: Uri, imageByteArray: ByteArray, source: ProductViewSource?) {
        viewModelScope.launch {
            try {
                showLoading()
                val foundProducts = photoSearchRepository.getProductsWithImageByteArray(imageByteArray)
                // A null product list becomes empty, so the view still gets a result carrying the
                // image URI.
                val photoResult = PhotoSearchResult(imageUri, foundProducts.orEmpty())
                foundProductsLiveData.postValue(PhotoSearchData.PhotoResults(photoResult, source))
                hideLoading()
            } catch (error: Exception) {
                logger.logError(TAG, error.message, error)
                hideLoading()
            }
        }
    }
    // endregion

    companion object {
        /**
         * 204,800 bytes, compared against the compressed JPEG size.
         */
        private const val MAX_IMAGE_SIZE = 200 * 1024
    }
}
