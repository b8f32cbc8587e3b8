package co.belvirex.app.utils.navigation

import android.app.Activity
import android.content.Intent
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.commondomain.enums.payment.PaymentType
import com.belvirex.tracker.events.AccountCreateSource

/**
 * Opens the sign-in / sign-up screen (`UserAuthenticationActivity` of the account module). The
 * screen returns [USER_ACCESS_TOKEN_KEY] (and the [EXTRA_PAYMENT_TYPE] it was opened with) once the
 * customer is signed in.
 */
object UserAuthenticationNavigator {

    /** The result extra holding the signed-in customer's access token. */
    const val USER_ACCESS_TOKEN_KEY = "user_access_token"

    /**
     * The sign-in screen reads these keys, so each value must match what it looks up.
     */
    const val EXTRA_SOURCE = "source"
    const val EXTRA_IS_SIGN_UP = "isSignUp"
    const val EXTRA_EMAIL = "email"
    /**
     * The password is put only when given, like every other optional extra here.
     */
    const val EXTRA_PASSWORD = "password"
    const val EXTRA_REDIRECT_DEVICE_ID = "redirect_device_id"
    const val EXTRA_PAYMENT_TYPE = "paymentType"
    const val EXTRA_FOLDER_TYPE_FILTER = "folder_type_filter"
    const val EXTRA_MESSAGE = "message"
    const val EXTRA_ABANDONED_CHECKOUT_URL = "abandoned_checkout_url"
    const val EXTRA_PRODUCT_ANALYTICS_MODEL = "product_analytics_model"

    /**
     * The intent of the screen; it opens on account creation when [isCreate] (or [openCreateForm]).
     * The source may be given as [source] or [createSource].
     */
    fun getIntent(
        packageName: String,
        source: AccountCreateSource? = null,
        email: String? = null,
        password: String? = null,
        isCreate: Boolean = false,
        createSource: AccountCreateSource? = null,
        paymentType: PaymentType? = null,
        openCreateForm: Boolean = false,
        redirectDeviceId: String? = null,
        folderTypeFilter: String? = null,
        message: String? = null,
        abandonedCheckoutUrl: String? = null,
        productAnalyticsModel: ProductAnalyticsModel? = null
    ): Intent = Screens.intentFor(packageName, Screens.USER_AUTHENTICATION).apply {
        (source ?: createSource)?.let { putExtra(EXTRA_SOURCE, it) }
        // This flag is always put: it is false unless `isCreate` or `openCreateForm` is set, so
        // the screen opens on sign-in by default.
        putExtra(EXTRA_IS_SIGN_UP, isCreate || openCreateForm)
        email?.let { putExtra(EXTRA_EMAIL, it) }
        password?.let { putExtra(EXTRA_PASSWORD, it) }
        redirectDeviceId?.let { putExtra(EXTRA_REDIRECT_DEVICE_ID, it) }
        paymentType?.let { putExtra(EXTRA_PAYMENT_TYPE, it) }
        folderTypeFilter?.let { putExtra(EXTRA_FOLDER_TYPE_FILTER, it) }
        message?.let { putExtra(EXTRA_MESSAGE, it) }
        abandonedCheckoutUrl?.let { putExtra(EXTRA_ABANDONED_CHECKOUT_URL, it) }
        productAnalyticsModel?.let { putExtra(EXTRA_PRODUCT_ANALYTICS_MODEL, it) }
    }

    /** The intent of the screen with the customer's email and password prefilled (custom blocks). */
    fun getIntent(
        packageName: String,
        email: String?,
        password: String?,
        redirectDeviceId: String?,
        isCreate: Boolean
    ): Intent = getIntent(
        packageName = packageName,
        source = null,
        email = email,
        password = password,
        isCreate = isCreate,
        redirectDeviceId = redirectDeviceId
    )

    /** Opens the screen for a result delivered to [activity] with [requestCode]. */
    fun openLoginForResult(
        activity: Activity,
        requestCode: Int,
        accountCreateSource: AccountCreateSource,
        isSignUp: Boolean = false
    ) {
        // `isSignUp` becomes `isCreate`. The token in [USER_ACCESS_TOKEN_KEY] comes back to
        // `onActivityResult` of [activity] under [requestCode].
        activity.startActivityForResult(
            getIntent(packageName = activity.packageName, source = accountCreateSource, isCreate = isSignUp),
            requestCode
        )
    }
}
