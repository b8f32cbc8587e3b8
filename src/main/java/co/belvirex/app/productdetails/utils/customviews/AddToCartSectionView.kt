/*
 * Groups the product page's purchase buttons in one FrameLayout and switches which of them show
 * according to a ProductAvailabilityType. Construction inflates the binding, applies theme colours
 * and wires each button to a nullable callback property. Callers can therefore set
 * addToBagClickListener and the others at any time, and a tap with no callback set does nothing.
 * For the four handled types, setProductAvailability shows one of add-to-cart,
 * notify-when-available or sold-out, and dims or undims the Shop Pay button. Only
 * setShopPayButtonVisibility decides whether that button is shown at all.
 */
package co.belvirex.app.productdetails.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.databinding.ViewAddToCartSectionBinding
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import co.belvirex.commonui.extensions.themes.applySecondaryTheme

class AddToCartSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewAddToCartSectionBinding

    /**
     * Read from the application singleton. It is declared above init, so it is already set when
     * setupView applies the themes.
     */
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    var addToBagClickListener: (() -> Unit)? = null
    var shopPayButtonClickListener: (() -> Unit)? = null
    var notifyWhenAvailableClickListener: (() -> Unit)? = null

    init {
        // Attaches the inflated layout to this view.
        binding = ViewAddToCartSectionBinding.inflate(LayoutInflater.from(context), this, true)
        setupView()
    }

    fun setAddToCartButtonText(text: String) {
        binding.productDetailAddToCartButton.text = text
    }

    fun setShopPayButtonVisibility(isVisible: Boolean) {
        binding.productDetailShopPayButton.setVisible(isVisible)
    }

    fun setProductAvailability(type: ProductAvailabilityType) {
        when (type) {
            ProductAvailabilityType.AVAILABLE,
            ProductAvailabilityType.VARIANT_SELECTION_NEEDED -> {
                // Both types show add-to-cart. With VARIANT_SELECTION_NEEDED the button stays in
                // place but is disabled, and Shop Pay is dimmed.
                val isAvailable = type == ProductAvailabilityType.AVAILABLE
                enableShopPayButton(isAvailable)

                with(binding) {
                    productDetailAddToCartButton.visible()
                    productDetailAddToCartButton.isEnabled = isAvailable
                    notifyWhenAvailableButton.gone()
                    productDetailSoldOut.gone()
                }
            }

            ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE -> {
                enableShopPayButton(false)

                with(binding) {
                    productDetailAddToCartButton.gone()
                    notifyWhenAvailableButton.visible()
                    productDetailSoldOut.gone()
                }
            }

            ProductAvailabilityType.OUT_OF_STOCK -> {
                enableShopPayButton(false)

                with(binding) {
                    productDetailAddToCartButton.gone()
                    notifyWhenAvailableButton.gone()
                    productDetailSoldOut.visible()
                }
            }

            else -> {}
        }
    }

    private fun setupView() {
        setupClickListeners()

        with(binding) {
            productDetailAddToCartButton.applyPrimaryTheme(themeV2Colors)
            productDetailSoldOut.applyPrimaryTheme(themeV2Colors)
            notifyWhenAvailableButton.applySecondaryTheme(themeV2Colors)
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            // The callback property is read at tap time, so a listener assigned after construction
            // is still used.
            productDetailAddToCartButton.setSafeOnClickListener {
                addToBagClickListener?.invoke()
            }

            productDetailShopPayButton.setSafeOnClickListener {
                shopPayButtonClickListener?.invoke()
            }

            notifyWhenAvailableButton.setSafeOnClickListener {
                notifyWhenAvailableClickListener?.invoke()
            }
        }
    }

    /**
     * Dims the button to half alpha and blocks clicks instead of hiding it, so whether it is shown
     * stays under setShopPayButtonVisibility. For example, OUT_OF_STOCK leaves a shown Shop Pay
     * button visible at 0.5 alpha.
     */
    private fun enableShopPayButton(enabled: Boolean) = with(binding) {
        productDetailShopPayButton.apply {
            if (enabled) {
                alpha = 1f
                isClickable = true
            } else {
                alpha = 0.5f
                isClickable = false
            }
        }
    }
}
