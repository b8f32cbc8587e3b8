/*
 * Holds a product with its reviews in LiveData and appends further pages of reviews from the
 * review repository. init posts the starting value. loadMoreReviews reads the current value back,
 * returns early in three cases: a fetch is already running, every review is already loaded, or no
 * product is set. Otherwise it requests the next page and posts the product with the earlier and
 * new reviews combined. showLoading and hideLoading set isLoading and progressLiveData together,
 * so the guard flag and the progress indicator stay in step.
 */
package co.belvirex.app.productdetails.modules.reviews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.repositories.productreview.ProductReviewRepository
import co.belvirex.app.productdetails.utils.repositories.productreview.ProductReviewRepositoryInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront

class ReviewsViewModel(
    private val productReviewRepository: ProductReviewRepositoryInterface = ProductReviewRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors
) : ViewModel() {

    val productWithReviewLiveData = MutableLiveData<ProductWithReview>()
    val progressLiveData = MutableLiveData<Boolean>()

    /**
     * Number of the last page fetched. It starts at 1, so the first loadMoreReviews call requests
     * page 2.
     */
    var page = 1

    /**
     * Set from the request's start until its success or error callback, so a second call cannot
     * start an overlapping fetch.
     */
    private var isLoading = false

    fun init(productWithReview: ProductWithReview) {
        productWithReviewLiveData.postValue(productWithReview)
    }

    fun loadMoreReviews() {
        if (isLoadingNextPage()) {
            return
        }

        // orZero turns a missing list or total into 0, so with no review data both counts are 0
        // and the check below returns. Example: 10 of 25 loaded fetches more; 25 of 25 stops.
        val currentReviewCount = currentProductReview?.reviews?.size.orZero()
        val totalReviewCount = currentProductReview?.total.orZero()

        if (currentReviewCount >= totalReviewCount) {
            return
        }

        val currentProduct = currentProduct
        if (currentProduct == null) {
            return
        }

        val rawId = rawIdHelper.rawId(currentProduct)

        // The new page is appended to this copy of the current list, so the posted value holds
        // earlier reviews followed by new ones. it.copy keeps the response's other fields, such as
        // total.
        val listOfReviews = currentProductReview?.reviews?.toMutableList() ?: mutableListOf()

        showLoading()

        // Incremented before the request; the error callback decrements it, so a later retry asks
        // for the same page.
        page += 1
        productReviewRepository.fetchProductReviews(
            rawId,
            page,
            success = {
                hideLoading()

                listOfReviews.addAll(it.reviews)
                productWithReviewLiveData.postValue(
                    ProductWithReview(
                        product = currentProduct,
                        productReview = it.copy(reviews = listOfReviews)
                    )
                )

            },
            error = {
                page -= 1
                hideLoading()
            }
        )
    }

    private fun isLoadingNextPage(): Boolean {
        return isLoading
    }

    /**
     * Read from the LiveData value on each access, so the posted ProductWithReview is the only
     * stored copy of product and reviews.
     */
    private val currentProduct: Storefront.Product?
        get() = productWithReviewLiveData.value?.product

    private val currentProductReview: ProductReview?
        get() = productWithReviewLiveData.value?.productReview

    private fun showLoading() {
        isLoading = true
        progressLiveData.postValue(true)
    }

    private fun hideLoading() {
        isLoading = false
        progressLiveData.postValue(false)
    }
}
