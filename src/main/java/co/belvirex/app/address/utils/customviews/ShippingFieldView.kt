/*
 * Custom input field that shows itself only when the given list holds an address field of the
 * requested type, and otherwise clears its text and hides. When shown, a province field gets its
 * hint from the matching ProvinceFieldType string resource, or else from the field's raw label.
 */
package co.belvirex.app.address.utils.customviews

import android.content.Context
import android.util.AttributeSet

import co.belvirex.app.address.utils.enums.ProvinceFieldType
import co.belvirex.app.address.utils.enums.ShippingFieldType
import co.belvirex.app.address.utils.pokos.AddressField
import co.belvirex.app.utils.customviews.InputFieldView
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible

class ShippingFieldView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : InputFieldView(context, attrs, defStyleAttr) {

    /**
     * Uses the first field whose type equals fieldType; any later duplicates are ignored.
     */
    fun update(
            fields: List<AddressField>,
            fieldType: ShippingFieldType
    ) {
        val addressField = fields.firstOrNull { field ->
            field.type == fieldType
        }

        if (addressField != null) {
            setHint(fieldType, addressField)
            binding.root.visible()
        } else {
            // The text is cleared before hiding so a hidden field keeps no stale value.
            binding.inputLayout.editText?.setText("")
            binding.root.gone()
        }
    }

    private fun setHint(
            fieldType: ShippingFieldType,
            addressField: AddressField
    ) {
        // Only province fields get a hint here; fields of other types keep whatever hint they
        // already had.
        if (fieldType == ShippingFieldType.PROVINCE) {
            // A null label is looked up as an empty string. If ProvinceFieldType.from gives no
            // nameRes, the raw label, which may be null, is passed to setHint instead.
            ProvinceFieldType.from(addressField.label ?: "")?.nameRes?.let { labelRes ->
                setHint(context.getString(labelRes))
            } ?: setHint(addressField.label)
        }
    }

}
