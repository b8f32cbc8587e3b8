package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface

/** The loyalty (rewards) feature, loaded by the application by class name. */
interface LoyaltyFeatureInterface {

    val loyaltyRepository: LoyaltyRepositoryInterface

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        /**
         * Dependencies declares no members, so the feature can ask nothing of the app through it.
         */
        fun get(dependencies: Dependencies): LoyaltyFeatureInterface
    }

    /** What the application hands to the feature. */
    interface Dependencies
}
