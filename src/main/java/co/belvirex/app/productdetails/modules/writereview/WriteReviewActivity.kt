/*
 * Hosts the form where a shopper rates and reviews a product. It reads a starting rating and the
 * product from the launching intent, hands the product to the view model, and passes the form
 * fields to it on submit. The view model answers through three observed streams. Error message
 * resources become error dialogs, a loading flag toggles the progress indicator, and a success
 * event shows a dialog whose buttons both close the screen.
 */
package co.belvirex.app.productdetails.modules.writereview

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityWriteReviewBinding
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyElevationTheme
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.extensions.themes.applyRatingBarTheme
import com.shopify.buy3.Storefront

class WriteReviewActivity : BaseToolbarActivity() {

    /**
     * Rating shown when the intent has no Float under the rating key, or has a value of another
     * type.
     */
    private val defaultRating = 5f
    private lateinit var binding: ActivityWriteReviewBinding
    /**
     * Created through ViewModelProvider on first use, so the same instance, and the product stored
     * in it, is kept across configuration changes of this activity.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this).get(WriteReviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before processIntent and setupView run, because both read views
        // from it and the lateinit property would throw if read unset.
        binding = ActivityWriteReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        processIntent()
        setupView()
        setupObservers()
    }

    private fun processIntent() = with(intent) {
        // The safe cast falls back to defaultRating when the extra is missing or not a Float. For
        // example, with no extra the bar starts at 5 stars.
        binding.ratingBar.rating = getSerializableExtra("product_review") as? Float ?: defaultRating
        (getSerializableExtra("product") as? Storefront.Product)?.let {
            viewModel.init(it)
        }
    }

    private fun setupView() = with(binding) {
        toolbar.apply {
            this@WriteReviewActivity.setupToolbar(this, R.string.write_review_title)
            updateToolbarItemsColor()
            updateBackgroundColor()
        }

        // Fields are read when the click happens, so the view model validates whatever the form
        // holds at that moment.
        submitButton.setSafeOnClickListener {
            viewModel.submitClicked(
                rating = ratingBar.rating,
                name = nameInputField.text,
                email = emailInputField.text,
                title = titleInputField.text,
                message = messageInputField.text
            )
        }

        // Colours come from the view model, which takes them from the application's themes
        // component.
        setupTheme(viewModel.themeV2Colors)
    }

    private fun setupObservers() = with(viewModel) {
        // Error values are message resource ids, shown as an error dialog each time one is
        // emitted.
        this@WriteReviewActivity.setupObserver(errorLiveEvent to ::errorObserver)
        this@WriteReviewActivity.setupObserver(progressLiveData to ::progressObserver)
        this@WriteReviewActivity.setupSingleEventObserver(successMessageLiveEvent to ::successMessageObserver)
    }

    internal fun errorObserver(messageResource: Int) {
        DialogHelper.showErrorDialog(this, messageResource)
    }

    internal fun progressObserver(isLoading: Boolean) {
        binding.progressIndicator.setVisible(isLoading)
    }

    internal fun successMessageObserver() {
        // Both buttons call finish, so the success dialog always ends the screen, whichever button
        // the user picks.
        DialogHelper.showAlertDialog(this, message = getString(R.string.write_review_success_message), positiveButtonCallback = {
            finish()
        }, negativeButtonCallback = {
            finish()
        })
    }

    /**
     * Both card views get the same elevation and input background, so the header and body panels
     * match.
     */
    private fun setupTheme(themeV2Colors: ThemeV2Colors) = with(binding) {
        progressIndicator.applyIndeterminateTheme(themeV2Colors)
        val context = root.context
        root.setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        ratingBar.applyRatingBarTheme(themeV2Colors)

        headerCardView.apply {
            applyElevationTheme(themeV2Colors)
            setBackgroundColor(themeV2Colors.inputBackgroundColor(context))
        }

        headerTitle.setTextColor(themeV2Colors.primaryTextColor(context))

        bodyCardView.apply {
            applyElevationTheme(themeV2Colors)
            setBackgroundColor(themeV2Colors.inputBackgroundColor(context))
        }

        submitButton.applyPrimaryTheme(themeV2Colors)
    }
}
