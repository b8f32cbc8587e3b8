/*
 * Builds a product bottom sheet entirely in code and keeps it in step with two pieces of mutable
 * state: the chosen option values and the quantity. onCreateView creates every view and restores
 * that state. onViewCreated then shows the product from the arguments and, when its variants or
 * options are absent, fetches the full product and shows it again. Spinner and quantity-button
 * callbacks update the state and call refresh, which resolves the matching variant and redraws the
 * price, the image and the confirm button. confirm hands that variant and the quantity to the
 * subclass in the view lifecycle scope, hiding the button until the call finishes.
 */
package co.belvirex.app.modules.quickopenproduct

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.helpers.PriceHelper
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A bottom sheet to act on a product without opening its page: it shows the product (image, title,
 * price), lets the shopper pick a variant (one choice per product option) and a quantity, and hands
 * them to [onConfirmed] with the button [confirmButtonText]. The title opens the product page. The
 * product comes in the arguments ([ARG_PRODUCT]); when it was fetched without its variants and
 * options (e.g. from a list) the full product is fetched first.
 */
abstract class BaseQuickOpenProductDialogFragment : BottomSheetDialogFragment() {

    /** The text of the confirmation button. */
    protected abstract val confirmButtonText: String

    /**
     * Acts on the chosen [variant] of [product] with [quantity]; the sheet is dismissed once this
     * returns, and stays open (showing the button again) when it throws.
     */
    protected abstract suspend fun onConfirmed(product: Storefront.Product, variant: Storefront.ProductVariant, quantity: Int)

    /**
     * Used only by loadFullProduct to fetch a product by id; subclasses may override it.
     */
    protected open val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource

    protected val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors

    /**
     * Null until showProduct runs, and replaced when the full product arrives. While it is null,
     * selectedVariant yields nothing and confirm and openProductPage return early.
     */
    protected var product: Storefront.Product? = null
        private set

    /**
     * Read from the arguments on each access; null when buildArguments got no collection or there
     * are no arguments.
     */
    protected val collection: BelvirexCollection?
        get() = arguments?.parcelable(ARG_COLLECTION)

    /**
     * Kept at least 1 by the decrease button; the increase button stops at the selected variant's
     * quantityAvailable when that is positive.
     */
    private var quantity = 1
    /**
     * Maps an option name to its chosen value. It is filled from saved state and by buildOptions,
     * changed by the spinners, and copied into a HashMap when state is saved.
     */
    private val selectedValues = linkedMapOf<String, String>()

    /**
     * All of these are assigned in onCreateView; refresh and setLoading check isInitialized, so
     * calls made before then do nothing.
     */
    private lateinit var content: LinearLayout
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var price: TextView
    private lateinit var optionsContainer: LinearLayout
    private lateinit var quantityText: TextView
    private lateinit var confirmButton: MaterialButton
    private lateinit var progress: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A new sheet starts at 1; a recreated one takes the count saved by onSaveInstanceState.
        quantity = savedInstanceState?.getInt(STATE_QUANTITY) ?: 1
        // Restored before any option is built, so buildOptions keeps these choices while they are
        // still among an option's values. A saved value that is not a HashMap is ignored.
        savedInstanceState?.getSerializable(STATE_SELECTED_VALUES)?.let { saved ->
            @Suppress("UNCHECKED_CAST")
            (saved as? HashMap<String, String>)?.let { selectedValues.putAll(it) }
        }
        // A vertical column with 20dp padding on every side, on the theme's modal background.
        content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = dp(20)
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(themeV2Colors.modalBackgroundColor(context))
        }
        // The order of these addView calls is the on-screen order: header, options, quantity row,
        // progress, confirm button.
        content.addView(buildHeader(context))
        optionsContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(optionsContainer, matchWidth(top = dp(8)))
        content.addView(buildQuantityRow(context), matchWidth(top = dp(12)))
        progress = ProgressBar(context).apply { isIndeterminate = true; visibility = View.GONE }
        content.addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = dp(12)
        })
        confirmButton = MaterialButton(context).apply {
            applyPrimaryTheme(themeV2Colors)
            setOnClickListener { confirm() }
        }
        content.addView(confirmButton, matchWidth(top = dp(16)))
        // Wrapped in a ScrollView so that a product with many options can still reach the confirm
        // button.
        return ScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in onCreateView because showProduct writes into the views created
        // there. A missing product, or a value of another type, closes the sheet without showing
        // anything.
        val argumentProduct = arguments?.getSerializable(ARG_PRODUCT) as? Storefront.Product
        if (argumentProduct == null) {
            dismissAllowingStateLoss()
            return
        }
        // The partial product is shown at once, so the sheet is not empty while the full one
        // loads.
        showProduct(argumentProduct)
        if (argumentProduct.needsFullProduct()) loadFullProduct(argumentProduct)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_QUANTITY, quantity)
        outState.putSerializable(STATE_SELECTED_VALUES, HashMap(selectedValues))
    }

    /** The variant with the chosen value of every option; null while a choice is missing. */
    protected fun selectedVariant(): Storefront.ProductVariant? {
        // Returns null when there are no variants. A single variant is returned whatever is
        // selected, since buildOptions may have left its options out of the sheet.
        val variants = product?.variantsObjects.orEmpty()
        if (variants.size == 1) return variants.first()
        // A variant matches when each of its selected options has the same value in
        // selectedValues, ignoring case; an option missing from the map fails the match. E.g.
        // {Size=M, Color=Red} matches a variant with Size=m and Color=Red, and a variant that
        // lists no options matches at once.
        return variants.firstOrNull { variant ->
            variant.selectedOptions.orEmpty().filterNotNull().all { option ->
                selectedValues[option.name]?.equals(option.value, ignoreCase = true) ?: false
            }
        }
    }

    /**
     * True when the variants are missing or empty or options is null; any RuntimeException thrown
     * while reading them also counts as true.
     */
    private fun Storefront.Product.needsFullProduct(): Boolean =
        try {
            variantsObjects.isNullOrEmpty() || options == null
        } catch (e: RuntimeException) {
            true // a field the list did not ask for
        }

    private fun loadFullProduct(partial: Storefront.Product) {
        // Without an id nothing is fetched, and the partial product stays on screen.
        val productId = partial.id?.toString() ?: return
        setLoading(true)
        // Runs in the view's lifecycle scope, so leaving the view cancels it; cancellation is
        // rethrown rather than logged as a failure. Any other failure is logged and leaves the
        // partial product shown, and finally hides the progress in every case.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showProduct(productsDataSource.findProductById(productId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogHelper.logError(LogHelper.getTAG(this@BaseQuickOpenProductDialogFragment), "Failed to load the product $productId", e)
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * May run twice, first with the partial product and then with the full one. buildOptions
     * clears its container, so the second call replaces the option views instead of adding more.
     */
    private fun showProduct(product: Storefront.Product) {
        this.product = product
        val context = requireContext()
        title.text = product.title
        // The featured image is only a starting point; refresh swaps in the selected variant's
        // image when it has one.
        product.featuredImage?.url?.let { image.setUrlWithOwner(context, it) }
        buildOptions(context, product)
        refresh()
    }

    private fun buildHeader(context: Context): View {
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            contentDescription = null
        }
        header.addView(image, LinearLayout.LayoutParams(dp(72), dp(96)))
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        title = TextView(context).apply {
            maxLines = 2
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setTypeface(typeface, android.graphics.Typeface.BOLD)
            setTextColor(themeV2Colors.productTitleColor(context))
            setOnClickListener { openProductPage() }
        }
        price = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(themeV2Colors.priceColor(context))
        }
        texts.addView(title)
        texts.addView(price, matchWidth(top = dp(4)))
        header.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp(12) })
        return header
    }

    private fun buildQuantityRow(context: Context): View {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        // The weight-1 label takes the free width, which pushes the two buttons and the count to
        // the end of the row.
        row.addView(label(context, getString(R.string.infra_quantity)), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Stops at 1; a press at 1 changes nothing.
        val decrease = quantityButton(context, R.drawable.infra_ic_remove, R.string.infra_decrease_quantity) {
            if (quantity > 1) {
                quantity--
                refresh()
            }
        }
        quantityText = TextView(context).apply {
            gravity = Gravity.CENTER
            minWidth = dp(36)
            setTextColor(themeV2Colors.primaryTextColor(context))
        }
        val increase = quantityButton(context, R.drawable.infra_ic_add, R.string.infra_increase_quantity) {
            // Only a positive quantityAvailable caps the count; with no variant, null or 0 there
            // is no cap. E.g. with 3 available and quantity 3 the press is ignored; with 0
            // available the count still goes up.
            val available = selectedVariant()?.quantityAvailable?.takeIf { it > 0 }
            if (available == null || quantity < available) {
                quantity++
                refresh()
            }
        }
        row.addView(decrease)
        row.addView(quantityText)
        row.addView(increase)
        return row
    }

    private fun buildOptions(context: Context, product: Storefront.Product) {
        // Cleared first because showProduct can run more than once for the same sheet.
        optionsContainer.removeAllViews()
        // Drops an option that has a single value when the product also has at most one variant.
        val options = product.options.orEmpty().filterNotNull().filter { option ->
            // A product without variants to choose has the single option "Title" / "Default Title"
            option.values.orEmpty().size > 1 || product.variantsObjects.orEmpty().size > 1
        }
        options.forEach { option ->
            val name = option.name ?: return@forEach
            val values = option.values.orEmpty().filterNotNull()
            if (values.isEmpty()) return@forEach
            // A choice kept from before stays only while it is still offered. Otherwise the value
            // of the first variant for sale is used, or else the first value. E.g. a saved XL
            // checked against the values [S, M] is replaced.
            if (selectedValues[name] !in values) {
                selectedValues[name] = defaultValue(product, name) ?: values.first()
            }
            optionsContainer.addView(label(context, name), matchWidth(top = dp(12)))
            val spinner = Spinner(context).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, values)
                // indexOf gives -1 for a value that is not in the list; coerced to 0, it selects
                // the first entry.
                setSelection(values.indexOf(selectedValues[name]).coerceAtLeast(0))
                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        // position indexes the same list that was given to the adapter, so the
                        // stored value is the one shown.
                        selectedValues[name] = values[position]
                        refresh()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                }
            }
            optionsContainer.addView(spinner, matchWidth(top = dp(4)))
        }
    }

    // The value of option [name] of the first variant that can be bought
    private fun defaultValue(product: Storefront.Product, name: String): String? {
        // Prefers the first variant for sale and falls back to the first variant. Returns null
        // when there are no variants or that variant has no option of this name; the caller then
        // uses the first value.
        val variants = product.variantsObjects.orEmpty()
        val variant = variants.firstOrNull { it.availableForSale == true } ?: variants.firstOrNull()
        return variant?.selectedOptions.orEmpty().filterNotNull().firstOrNull { it.name == name }?.value
    }

    private fun refresh() {
        // confirmButton is the last view onCreateView assigns, so this skips calls made before all
        // the views exist.
        if (!::confirmButton.isInitialized) return
        val context = requireContext()
        val product = product
        val variant = selectedVariant()
        quantityText.text = quantity.toString()
        if (product != null) {
            // The price follows the selected variant; with no product yet, it keeps its previous
            // text.
            val itemPrice = PriceHelper.getItemPrice(variant, product)
            price.text = itemPrice.currentPriceAsCurrency()
        }
        // With no variant, or a variant without an image, the image shown before stays.
        variant?.image?.url?.let { image.setUrlWithOwner(context, it) }
        // A null availableForSale counts as not for sale.
        val available = variant?.availableForSale == true
        confirmButton.isEnabled = available
        // The sold-out text appears only for a resolved variant that is not for sale. While a
        // choice is missing, the button keeps its normal text but is disabled.
        confirmButton.text = when {
            variant == null -> confirmButtonText
            available -> confirmButtonText
            else -> getString(R.string.infra_sold_out)
        }
    }

    private fun confirm() {
        val product = product ?: return
        // Returns without any feedback when there is no product or the resolved variant is not for
        // sale.
        val variant = selectedVariant()?.takeIf { it.availableForSale == true } ?: return
        setLoading(true)
        // On success the sheet closes. On failure the error is logged and passed to
        // onConfirmFailed; cancellation is rethrown so it is not reported as a failure.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                onConfirmed(product, variant, quantity)
                dismissAllowingStateLoss()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogHelper.logError(LogHelper.getTAG(this@BaseQuickOpenProductDialogFragment), e.message, e)
                onConfirmFailed(e)
            } finally {
                // After a successful dismiss or a destroyed view there is nothing to restore;
                // otherwise this brings the confirm button back.
                if (isAdded && view != null) setLoading(false)
            }
        }
    }

    /** Tells the shopper that [onConfirmed] failed. */
    protected open fun onConfirmFailed(exception: Exception) {
        // With the fragment detached there is no context, and nothing is shown.
        context?.let {
            android.widget.Toast.makeText(it, R.string.infra_error_generic, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens the product page with the current variant id (null when no variant is resolved) and
     * the collection from the arguments, then closes the sheet.
     */
    private fun openProductPage() {
        val product = product ?: return
        val context = context ?: return
        startActivity(
            ProductDetailsNavigator.getProductDetailsActivityIntent(
                packageName = context.packageName,
                source = null,
                product = product,
                variantRawId = selectedVariant()?.id?.toString(),
                collection = collection
            )
        )
        dismissAllowingStateLoss()
    }

    private fun setLoading(isLoading: Boolean) {
        if (!::progress.isInitialized) return
        progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the sheet does not change height
        // while loading.
        confirmButton.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    private fun label(context: Context, text: String) = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setTextColor(themeV2Colors.primaryTextColor(context))
    }

    /**
     * A 40dp square with no background and an icon tinted by the theme. Its layout params are set
     * here because the row adds it without any.
     */
    private fun quantityButton(context: Context, icon: Int, description: Int, onClick: () -> Unit) =
        ImageButton(context).apply {
            setImageResource(icon)
            contentDescription = getString(description)
            setColorFilter(themeV2Colors.iconsPrimaryColor(context))
            background = null
            setOnClickListener { onClick() }
            layoutParams = LinearLayout.LayoutParams(dp(40), dp(40))
        }

    private fun matchWidth(top: Int = 0) =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = top }

    /**
     * Converts dp to pixels, truncating: at density 2.75, dp(20) is 55 and dp(12) is 33.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * API 33 and later use the typed getParcelable. Earlier versions use the deprecated one and
     * cast, which gives null for a value of another type.
     */
    private inline fun <reified T : android.os.Parcelable> Bundle.parcelable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java)
        else @Suppress("DEPRECATION") getParcelable(key) as? T

    companion object {
        const val ARG_PRODUCT = "product"
        const val ARG_COLLECTION = "collection"
        private const val STATE_QUANTITY = "quantity"
        private const val STATE_SELECTED_VALUES = "selected_values"

        /** The arguments of a sheet for [product] (shown from [collection], if any). */
        fun buildArguments(product: Storefront.Product, collection: BelvirexCollection?): Bundle = Bundle().apply {
            putSerializable(ARG_PRODUCT, product)
            // With no collection the key is left out, so the collection getter returns null.
            collection?.let { putParcelable(ARG_COLLECTION, it) }
        }
    }
}
