/*
 * Validates a submitted review and sends it, for the stored product, through the review repository
 * on viewModelScope. The activity must call init with the product before submitting. submitClicked
 * either emits one error resource or starts the upload. The upload raises the loading flag, then
 * emits a success event or the generic error resource, and lowers the flag in both cases. The
 * repository and logger have defaults and can be replaced through the constructor.
 */
package co.belvirex.app.productdetails.modules.writereview

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.utils.repositories.productreview.ProductReviewRepository
import co.belvirex.app.productdetails.utils.repositories.productreview.ProductReviewRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.utilities.LogHelperInterface
import com.shopify.buy3.Storefront
import kotlinx.coroutines.launch

class WriteReviewViewModel(
    private val productReviewRepository: ProductReviewRepositoryInterface = ProductReviewRepository,
    private val logger: LogHelperInterface = LogHelper
) : ViewModel() {

    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
    val errorLiveEvent = SingleLiveEvent<Int>()
    val progressLiveData = MutableLiveData<Boolean>()
    val successMessageLiveEvent = SingleLiveEvent<Unit>()
    var product: Storefront.Product? = null

    fun submitClicked(
        rating: Float,
        name: String,
        email: String,
        title: String,
        message: String
    ) {
        val errorIfFieldIsInvalid = getErrorIfFieldIsInvalid(name, email, title)
        // postValue returns Unit, so the let result is never null, and the elvis branch runs only
        // when validation found no error.
        errorIfFieldIsInvalid?.let {
            errorLiveEvent.postValue(it)
        } ?: postReview(rating, name, email, title, message)
    }

    /**
     * Checks run top to bottom and the first failure wins, and the message is never checked, so it
     * may be blank. For example, name "Ann", email "ann@" and a blank title give
     * email_invalid_format, not the empty-title error.
     */
    private fun getErrorIfFieldIsInvalid(name: String, email: String, title: String) = when {
        name.isBlank() ->
            R.string.write_review_error_empty_name
        email.isBlank() ->
            R.string.empty_email
        !email.isValidEmail() ->
            R.string.email_invalid_format
        title.isBlank() ->
            R.string.write_review_error_empty_title
        else -> null
    }

    /**
     * Post review to server
     */
    private fun postReview(
        rating: Float,
        name: String,
        email: String,
        title: String,
        message: String
    ) {
        val review = Review(title, name, message, rating, email = email)
        // With no product set, a valid submit does nothing: it shows no loading, no error and no
        // success event.
        product?.let { product ->
            showLoading()
            viewModelScope.launch {
                try {
                    productReviewRepository.postReview(review, product)
                    successMessageLiveEvent.call()
                } catch (exception: Exception) {
                    logger.logError(LogHelper.getTAG(this), "Error posting review", exception)
                    errorLiveEvent.postValue(R.string.error)
                }
                // Placed after the try/catch so the indicator is hidden after both success and
                // failure.
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        progressLiveData.postValue(true)
    }

    private fun hideLoading() {
        progressLiveData.postValue(false)
    }

    private fun String.isValidEmail() =
        Patterns.EMAIL_ADDRESS.matcher(this).matches()

    fun init(product: Storefront.Product) {
        this.product = product
    }
}
