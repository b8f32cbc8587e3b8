/*
 * Exposes the SMS opt-in repository and navigator objects behind the feature interface, either
 * through injection or through the companion Provider.
 */
package co.belvirex.app.smsoptin

import co.belvirex.app.di.dynamicfeatures.interfaces.SmsOptInFeatureInterface
import co.belvirex.app.smsoptin.data.SmsOptInRepository
import co.belvirex.app.utils.navigation.SmsOptInNavigatorInterface
import co.belvirex.app.utils.repositories.smsoptin.SmsOptInRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@DoNotRename
class SmsOptInFeatureImpl @Inject constructor() : SmsOptInFeatureInterface {
    // region SmsOptInFeatureInterface
    override val smsOptInRepository: SmsOptInRepositoryInterface
        get() = SmsOptInRepository

    /**
     * Like the repository getter, this returns the same object on every access, so every feature
     * instance shares its state.
     */
    override val smsOptInNavigator: SmsOptInNavigatorInterface
        get() = SmsOptInNavigator

    companion object Provider : SmsOptInFeatureInterface.Provider {
        override fun get(dependencies: SmsOptInFeatureInterface.Dependencies): SmsOptInFeatureInterface {
            return SmsOptInFeatureImpl()
        }
    }
    // endregion
}
