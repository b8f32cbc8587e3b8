/*
 * Shows a product's reviews in a RecyclerView that loads more as the user scrolls and offers a way
 * to write a new review. onCreate reads a ProductWithReview from the intent into ReviewsViewModel,
 * registers observers for the product data and the loading state, and then builds the toolbar,
 * theme and list. Each product update goes to AllReviewsAdapter. Scrolling down to the end asks
 * the view model for more reviews, and the adapter's write-review callback opens
 * WriteReviewActivity with the product.
 */
package co.belvirex.app.productdetails.modules.reviews

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityReviewsBinding
import co.belvirex.app.productdetails.modules.writereview.WriteReviewActivity
import co.belvirex.app.productdetails.utils.adapters.AllReviewsAdapter
import co.belvirex.app.productdetails.utils.listeners.WriteReviewListener
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.recyclerview.onScrolled
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront

class ReviewsActivity : BaseToolbarActivity() {

    private lateinit var binding: ActivityReviewsBinding

    /**
     * Null until setupRecyclerView runs; productWithReviewObserver writes through ?. so an update
     * that arrives before then is not applied.
     */
    private var adapter: AllReviewsAdapter? = null

    private val viewModel: ReviewsViewModel by lazy {
        ViewModelProvider(this)[ReviewsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityReviewsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The view model is initialised from the intent first; the later steps read from it, for
        // example themeV2Colors in setupView.
        processIntent()

        registerObservers()

        setupView()
    }

    private fun processIntent() {
        // With no "product_with_reviews" extra, init is never called and the view model keeps its
        // initial state.
        intent.getParcelableExtra<ProductWithReview>("product_with_reviews")
            ?.let {
                viewModel.init(it)
            }
    }

    private fun setupView() {
        with(binding) {
            toolbar.run {
                setupToolbar(this@ReviewsActivity, this, R.string.reviews_title)
                updateBackgroundColor()
                updateToolbarItemsColor()
            }

            // The toolbar is colored first; this step then themes the progress indicator and page
            // background from the view model's colors.
            setupTheme(viewModel.themeV2Colors)

            setupRecyclerView()
        }
    }

    private fun setupTheme(themeV2Colors: ThemeV2Colors) {
        binding.run {
            progressIndicator.applyIndeterminateTheme(themeV2Colors)
            reviewsActivityView.setBackgroundColor(themeV2Colors.pageColor(root.context))
        }
    }

    private fun setupRecyclerView() {
        adapter = AllReviewsAdapter(object : WriteReviewListener {
            override fun onWriteReviewClicked(productWithReview: ProductWithReview) {
                showWriteReview(productWithReview.product)
            }
        })
        binding.recyclerView.adapter = adapter
        // Request the next page when scrolling down reaches the end of the list
        binding.recyclerView.onScrolled { _, _, dy ->
            if (dy <= 0) return@onScrolled

            with(binding.recyclerView) {
                (layoutManager as? LinearLayoutManager)?.let {
                    // Example: first visible position 10 plus 5 attached children gives 15, which
                    // meets an itemCount of 15, so loadMoreReviews runs; with 20 items it does
                    // not. A layout manager that is not a LinearLayoutManager skips the check.
                    if (it.findFirstVisibleItemPosition()
                            .plus(it.childCount.orZero()) >= it.itemCount
                    ) {
                        viewModel.loadMoreReviews()
                    }
                }
            }
        }
    }

    private fun registerObservers() {
        viewModel.run {
            setupObserver(this@ReviewsActivity, productWithReviewLiveData to ::productWithReviewObserver)
            setupObserver(this@ReviewsActivity, progressLiveData to ::progressObserver)
        }
    }

    private fun productWithReviewObserver(productWithReview: ProductWithReview) {
        adapter?.productWithReview = productWithReview
    }

    private fun progressObserver(isLoading: Boolean) {
        if (isLoading) {
            // While loading, the indicator is visible; otherwise gone removes it from layout
            // instead of only hiding it.
            binding.progressIndicator.visible()
        } else {
            binding.progressIndicator.gone()
        }
    }

    /**
     * The product may be null and is passed on unchanged under the "product" extra.
     */
    private fun showWriteReview(product: Storefront.Product?) {
        Intent(this, WriteReviewActivity::class.java).run {
            putExtra("product", product)
            startActivity(this)
        }
    }
}
