package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface

/** The referral (invite a friend) feature, loaded by the application by class name. */
interface ReferralFeatureInterface {

    val referralRepository: ReferralRepositoryInterface

    /**
     * Navigation comes from the feature itself, next to its repository.
     */
    val referralNavigator: ReferralNavigatorInterface

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        /**
         * Dependencies is empty, so this call passes the feature nothing it can read.
         */
        fun get(dependencies: Dependencies): ReferralFeatureInterface
    }

    /** What the application hands to the feature. */
    interface Dependencies
}
