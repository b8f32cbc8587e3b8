/*
 * Names each province field kind with a display label and a string resource.
 */
package co.belvirex.app.address.utils.enums

import co.belvirex.app.address.R

enum class ProvinceFieldType(val label: String, val nameRes: Int) {
    STATE("State", R.string.shipping_state),
    PROVINCE("Province", R.string.shipping_province);

    companion object {
        private val map = values().associateBy(ProvinceFieldType::label)

        /**
         * Label lookup is case-sensitive, and unknown labels give null.
         */
        fun from(label: String) = map[label]
    }
}
