package co.belvirex.commonui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.R
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.themes.SearchBarTheme

/**
 * The search field. It works two ways:
 * - as a button (home blocks, collection list): [setup] with a click listener; the field does not take input and a tap
 *   (also on the barcode / photo-search icons shown by [showBarcode] / [showPhotoSearch]) calls the listener;
 * - as a field (search screen, product list): [setup] with text callbacks; the clear icon, the keyboard's search key and
 *   the cancel label call theirs.
 */
class SearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val fieldLayout: View
    private val searchIcon: ImageView
    private val editText: EditText
    private val clearIcon: ImageView
    private val barcodeIcon: ImageView
    private val photoSearchIcon: ImageView
    private val cancelLabel: TextView
    private var textWatcher: TextWatcher? = null

    /** The text typed in the field. */
    val text: String
        get() = editText.text?.toString().orEmpty()

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.ui_view_search_bar, this, true)
        fieldLayout = ViewCompat.requireViewById(this, R.id.searchBarField)
        searchIcon = ViewCompat.requireViewById(this, R.id.searchBarIcon)
        editText = ViewCompat.requireViewById(this, R.id.searchBarEditText)
        clearIcon = ViewCompat.requireViewById(this, R.id.searchBarClear)
        barcodeIcon = ViewCompat.requireViewById(this, R.id.searchBarBarcode)
        photoSearchIcon = ViewCompat.requireViewById(this, R.id.searchBarPhotoSearch)
        cancelLabel = ViewCompat.requireViewById(this, R.id.searchBarCancel)
    }

    /**
     * Button mode: the bar does not take input and every tap calls [listener] with the tapped view. The theme is
     * accepted as [searchBarTheme] or [theme].
     */
    fun setup(listener: (View) -> Unit, searchBarTheme: SearchBarTheme? = null, theme: SearchBarTheme? = null) {
        (searchBarTheme ?: theme)?.let(::applyTheme)
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isCursorVisible = false
        clearIcon.setVisible(false)
        cancelLabel.setVisible(false)
        listOf<View>(this, fieldLayout, editText, searchIcon).forEach { view ->
            view.setSafeOnClickListener { listener(this) }
        }
        barcodeIcon.setSafeOnClickListener { listener(barcodeIcon) }
        photoSearchIcon.setSafeOnClickListener { listener(photoSearchIcon) }
    }

    /**
     * Field mode. The screens name the callbacks two ways:
     * [onTextChanged] / [onTextChangedListener] get each change; [onSearch] / [onEditorActionListener] run on the
     * keyboard's search key; [onTextEmptyListener] runs when the text is cleared; [onClearSearch] /
     * [onClearSearchListener] run on the clear icon; [onCancel] runs on the cancel label (shown only when given).
     * The theme is accepted as [themeColors] or [themeV2Colors].
     */
    fun setup(
        onTextChanged: ((String) -> Unit)? = null,
        onSearch: (() -> Unit)? = null,
        onClearSearch: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        themeColors: ThemeV2Colors? = null,
        onTextChangedListener: ((String) -> Unit)? = null,
        onTextEmptyListener: (() -> Unit)? = null,
        onEditorActionListener: (() -> Unit)? = null,
        onClearSearchListener: (() -> Unit)? = null,
        themeV2Colors: ThemeV2Colors? = null
    ) {
        (themeColors ?: themeV2Colors)?.let { applyTheme(SearchBarTheme(it)) }
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.isCursorVisible = true

        val textChanged = onTextChanged ?: onTextChangedListener
        val searchAction = onSearch ?: onEditorActionListener
        val clearAction = onClearSearch ?: onClearSearchListener

        textWatcher?.let(editText::removeTextChangedListener)
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                val value = editable?.toString().orEmpty()
                showClearSearch(value.isNotEmpty())
                textChanged?.invoke(value)
                if (value.isEmpty()) onTextEmptyListener?.invoke()
            }
        }.also(editText::addTextChangedListener)

        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                searchAction?.invoke()
                true
            } else {
                false
            }
        }

        clearIcon.setSafeOnClickListener {
            editText.setText("")
            clearAction?.invoke()
        }

        cancelLabel.setVisible(onCancel != null)
        cancelLabel.setSafeOnClickListener {
            hideKeyboard()
            editText.clearFocus()
            onCancel?.invoke()
        }
        showClearSearch(text.isNotEmpty())
    }

    fun setText(text: String) {
        editText.setText(text)
        editText.setSelection(editText.text?.length ?: 0)
    }

    fun showClearSearch(show: Boolean) {
        clearIcon.setVisible(show)
    }

    fun showBarcode(show: Boolean) {
        barcodeIcon.setVisible(show)
    }

    fun showPhotoSearch(show: Boolean) {
        photoSearchIcon.setVisible(show)
    }

    /**
     * Focuses the field and opens the keyboard.
     */
    fun showKeyboard() {
        if (!editText.isFocusable) return
        editText.requestFocus()
        editText.post {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun applyTheme(theme: SearchBarTheme) {
        fieldLayout.background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(R.dimen.ui_corner_radius)
            setColor(theme.backgroundColor(context))
            setStroke(resources.getDimensionPixelSize(R.dimen.ui_divider_height), theme.outlineColor(context))
        }
        editText.setTextColor(theme.textColor(context))
        editText.setHintTextColor(theme.hintColor(context))
        cancelLabel.setTextColor(theme.textColor(context))
        val iconTint = ColorStateList.valueOf(theme.iconColor(context))
        listOf(searchIcon, clearIcon, barcodeIcon, photoSearchIcon).forEach { icon ->
            ImageViewCompat.setImageTintList(icon, iconTint)
        }
    }
}
