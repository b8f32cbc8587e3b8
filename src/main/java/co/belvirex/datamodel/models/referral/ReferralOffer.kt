package co.belvirex.datamodel.models.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A referral offer: what to share ([offerDetails]) and the customer's personal [referralLink]. */
@Parcelize
data class ReferralOffer(
    val offerDetails: ReferralOfferDetails?,
    val referralLink: String?
) : Parcelable

/**
 * The referral program's presentation: its image, the text explaining the offer, the message shared with the
 * link and the title of the share sheet.
 */
@Parcelize
data class ReferralOfferDetails(
    val customImage: String?,
    val onboardingText: String?,
    val shareMessage: String?,
    val shareIntent: String?
) : Parcelable
