package co.belvirex.app.utils.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of an [InputFieldView]: [root] (the field's row) and the Material [inputLayout] holding the text field.
 */
class InputFieldViewBinding(val root: View, val inputLayout: TextInputLayout, val input: MaterialAutoCompleteTextView)

/**
 * A labelled text field of a form (address, review...), in the store's theme. The hint comes from `android:hint`, the
 * keyboard from `android:inputType` / `android:imeOptions`; longer texts use `android:minLines`. The field can suggest
 * values as the user types ([setupAutoComplete]).
 */
open class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: InputFieldViewBinding

    /** The text typed in the field. */
    val text: String
        get() = binding.input.text?.toString().orEmpty()

    init {
        orientation = VERTICAL
        val root = LayoutInflater.from(context).inflate(R.layout.ui_view_input_field, this, true)
        binding = InputFieldViewBinding(
            root = ViewCompat.requireViewById(root, R.id.inputFieldRoot),
            inputLayout = ViewCompat.requireViewById(root, R.id.inputLayout),
            input = ViewCompat.requireViewById(root, R.id.inputEditText)
        )
        binding.input.id = View.generateViewId()

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.InputFieldView, defStyleAttr, 0)
        attributes.getString(R.styleable.InputFieldView_android_hint)?.let(::setHint)
        binding.input.inputType = attributes.getInt(
            R.styleable.InputFieldView_android_inputType,
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
        binding.input.imeOptions = attributes.getInt(R.styleable.InputFieldView_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        val minLines = attributes.getInt(R.styleable.InputFieldView_android_minLines, 1)
        if (minLines > 1) {
            binding.input.minLines = minLines
            binding.input.isSingleLine = false
        }
        attributes.recycle()

        if (!isInEditMode) applyTheme()
    }

    fun setText(text: String) {
        binding.input.setText(text)
        binding.input.dismissDropDown()
    }

    fun setHint(hint: String?) {
        binding.inputLayout.hint = hint
    }

    /**
     * Whether the user can type in the field ([isFocusable]); otherwise taps go to the field's own click listener
     * (a picker).
     */
    fun setupFocus(isFocusable: Boolean) {
        binding.input.isFocusable = isFocusable
        binding.input.isFocusableInTouchMode = isFocusable
        binding.input.isClickable = isFocusable
        binding.input.isLongClickable = isFocusable
        binding.input.isCursorVisible = isFocusable
    }

    /**
     * The keyboard's "next" moves to the field (an InputFieldView or any view) with id [nextFocusDownId].
     */
    override fun setNextFocusDownId(nextFocusDownId: Int) {
        super.setNextFocusDownId(nextFocusDownId)
        val target = rootView?.findViewById<View>(nextFocusDownId)
        binding.input.nextFocusDownId = (target as? InputFieldView)?.binding?.input?.id ?: nextFocusDownId
    }

    fun requestInputFocus(): Boolean = binding.input.requestFocus()

    fun clearInputFocus() {
        binding.input.clearFocus()
    }

    /**
     * Runs [action] when the keyboard's action key (next / done) is pressed in the field.
     */
    fun setOnEditorActionListener(action: () -> Unit) {
        binding.input.setOnEditorActionListener { _, _, _ ->
            action()
            true
        }
    }

    /**
     * Calls [afterTextChanged] with the text after each change.
     */
    fun afterTextChanged(afterTextChanged: (String) -> Unit) {
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                afterTextChanged(editable?.toString().orEmpty())
            }
        })
    }

    /**
     * Suggests the items of [adapter] under the field as the user types; picking one calls [onItemSelected].
     */
    fun <T> setupAutoComplete(adapter: ArrayAdapter<T>, onItemSelected: (T) -> Unit) {
        binding.input.threshold = 1
        binding.input.setAdapter(adapter)
        binding.input.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let(onItemSelected)
        }
    }

    private fun applyTheme() {
        val colors = BelvirexBaseApplication.getInstance()?.themesComponent?.themeV2Colors ?: return
        binding.input.setTextColor(colors.primaryTextColor(context))
        binding.inputLayout.defaultHintTextColor = ColorStateList.valueOf(colors.secondaryTextColor(context))
        binding.inputLayout.boxStrokeColor = colors.dividingLinesColor(context)
        binding.inputLayout.boxBackgroundColor = colors.inputBackgroundColor(context)
        binding.input.setDropDownBackgroundDrawable(GradientDrawable().apply {
            setColor(colors.modalBackgroundColor(context))
        })
    }
}
