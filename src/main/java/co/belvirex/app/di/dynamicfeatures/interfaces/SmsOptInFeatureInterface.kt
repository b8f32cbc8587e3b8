package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.navigation.SmsOptInNavigatorInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface

/** The SMS opt-in feature, loaded by the application by class name. */
interface SmsOptInFeatureInterface {

    val smsOptInRepository: SmsOptInRepositoryInterface

    val smsOptInNavigator: SmsOptInNavigatorInterface

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        /**
         * The argument only marks which dependency type this provider accepts; it carries no
         * members.
         */
        fun get(dependencies: Dependencies): SmsOptInFeatureInterface
    }

    /** What the application hands to the feature (the SMS opt-in feature needs nothing of it). */
    interface Dependencies
}
