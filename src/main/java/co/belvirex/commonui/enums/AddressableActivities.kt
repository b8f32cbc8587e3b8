package co.belvirex.commonui.enums

import android.content.Intent

/**
 * The screens that other modules open without knowing their class: each answers to the intent action
 * "<package name>.<action>" declared in the manifest.
 */
enum class AddressableActivities(private val action: String) {
    MAIN_ACTIVITY("MAIN_ACTIVITY"),
    SMS_OPT_IN_ACTIVITY("SMS_OPT_IN_ACTIVITY"),
    STORE_LOCATOR_ACTIVITY("STORE_LOCATOR_ACTIVITY"),
    UGC_ACTIVITY("UGC_ACTIVITY"),
    ADD_FAVORITE_TO_CART_ACTIVITY("ADD_FAVORITE_TO_CART_ACTIVITY");

    /** The full intent action for the application [packageName]. */
    fun actionFor(packageName: String): String = "$packageName.$action"

    /** An explicit-package intent that opens this screen of the application [packageName]. */
    fun getIntentFor(packageName: String): Intent =
        Intent(actionFor(packageName)).setPackage(packageName)
}
