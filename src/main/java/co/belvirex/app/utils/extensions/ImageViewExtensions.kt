package co.belvirex.app.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import co.belvirex.app.models.vendor.VendorLogo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the image at [url] into this view with Glide bound to [context]'s lifecycle, showing
 * [placeholder] meanwhile; [listener] is called when the image cannot be loaded.
 */
fun ImageView.setUrlWithOwner(
    context: Context,
    url: String?,
    @DrawableRes placeholder: Int? = null,
    listener: (() -> Unit)? = null
) {
    load(Glide.with(context), url, placeholder, onError = listener)
}

/**
 * Loads the image at [imageUrl] (or [url]) into this view with [glideManager] (or
 * [imageGlideRequestManager]; the view's own otherwise), showing [placeholder] meanwhile.
 */
fun ImageView.setUrlWithOwner(
    glideManager: RequestManager? = null,
    imageUrl: String? = null,
    @DrawableRes placeholder: Int? = null,
    imageGlideRequestManager: RequestManager? = null,
    url: String? = null
) {
    load(glideManager ?: imageGlideRequestManager ?: Glide.with(this), imageUrl ?: url, placeholder)
}

/**
 * Loads the image at [url] with [requestManager]: fitted inside the view when [fitCenter], cut to a
 * circle when [circleCrop]; [onLoaded] is called once it is shown and [errorPlaceholder] replaces it
 * when it cannot be loaded.
 */
fun ImageView.setImage(
    requestManager: RequestManager,
    url: String?,
    fitCenter: Boolean = false,
    circleCrop: Boolean = false,
    onLoaded: (() -> Unit)? = null,
    @DrawableRes errorPlaceholder: Int? = null,
    @DrawableRes placeholder: Int? = null
) {
    var request: RequestBuilder<Drawable> = requestManager.load(url)
    if (fitCenter) request = request.fitCenter()
    if (circleCrop) request = request.circleCrop()
    placeholder?.let { request = request.placeholder(it) }
    (errorPlaceholder ?: placeholder)?.let { request = request.error(it) }
    if (onLoaded != null) request = request.listener(drawableListener(onSuccess = onLoaded, onError = null))
    request.into(this)
}

/**
 * Loads the image at [url] and calls [onSuccess] once it is shown, [onError] when it cannot be
 * loaded. [dontTransform] keeps the image as it is (no cropping to the view), [dontAnimate] shows it
 * without a cross-fade (e.g. for shared-element transitions).
 */
fun ImageView.setUrlWithListener(
    url: String?,
    dontTransform: Boolean = false,
    dontAnimate: Boolean = false,
    onError: (() -> Unit)? = null,
    onSuccess: () -> Unit
) {
    var request: RequestBuilder<Drawable> = Glide.with(this).load(url)
    if (dontTransform) request = request.dontTransform()
    if (dontAnimate) request = request.dontAnimate()
    request.listener(drawableListener(onSuccess = onSuccess, onError = onError)).into(this)
}

/** Scales product and banner images to fill the view (cropping the edges), the app's image scale. */
fun ImageView.setImageScale() {
    scaleType = ImageView.ScaleType.CENTER_CROP
    adjustViewBounds = false
}

/** Places this logo at the start, centre or end of its parent, as the vendor logo's alignment says. */
fun ImageView.setAlignment(alignment: VendorLogo.Alignment) {
    val horizontalGravity = when (alignment) {
        VendorLogo.Alignment.START -> Gravity.START
        VendorLogo.Alignment.CENTER -> Gravity.CENTER_HORIZONTAL
        VendorLogo.Alignment.END -> Gravity.END
    }
    when (val params = layoutParams) {
        is ConstraintLayout.LayoutParams -> {
            params.horizontalBias = when (alignment) {
                VendorLogo.Alignment.START -> 0f
                VendorLogo.Alignment.CENTER -> 0.5f
                VendorLogo.Alignment.END -> 1f
            }
            layoutParams = params
        }
        is LinearLayout.LayoutParams -> {
            params.gravity = horizontalGravity
            layoutParams = params
        }
        is FrameLayout.LayoutParams -> {
            params.gravity = horizontalGravity or Gravity.CENTER_VERTICAL
            layoutParams = params
        }
    }
}

private fun ImageView.load(
    requestManager: RequestManager,
    url: String?,
    @DrawableRes placeholder: Int?,
    onError: (() -> Unit)? = null
) {
    var request: RequestBuilder<Drawable> = requestManager.load(url)
    placeholder?.let { request = request.placeholder(it).error(it) }
    if (onError != null) request = request.listener(drawableListener(onSuccess = null, onError = onError))
    request.into(this)
}

private fun drawableListener(onSuccess: (() -> Unit)?, onError: (() -> Unit)?) =
    object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onError?.invoke()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onSuccess?.invoke()
            return false
        }
    }
