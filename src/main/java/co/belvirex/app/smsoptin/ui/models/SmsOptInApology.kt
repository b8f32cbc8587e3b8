/*
 * Bundles five nullable strings, among them an image URL and coupon code, as Parcelable data.
 */
package co.belvirex.app.smsoptin.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsOptInApology(
    val title: String?,
    val imageUrl: String?,
    val header: String?,
    val subHeader: String?,
    val couponCode: String?
) : Parcelable
