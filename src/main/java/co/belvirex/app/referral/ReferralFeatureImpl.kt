/*
 * Supplies the referral feature through its Provider, which ignores the dependencies it is given
 * and builds a new instance on each call; every instance hands out the same shared
 * ReferralRepository and ReferralNavigator objects.
 */
package co.belvirex.app.referral

import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.referral.data.ReferralRepository
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename
import javax.inject.Singleton

@Singleton
@DoNotRename
class ReferralFeatureImpl : ReferralFeatureInterface {

    /**
     * This is a getter, not a stored value, so every read returns the one ReferralRepository
     * object.
     */
    override val referralRepository: ReferralRepositoryInterface
        get() = ReferralRepository

    override val referralNavigator: ReferralNavigatorInterface
        get() = ReferralNavigator

    companion object Provider : ReferralFeatureInterface.Provider {
        override fun get(dependencies: ReferralFeatureInterface.Dependencies): ReferralFeatureInterface {
            return ReferralFeatureImpl()
        }
    }
}
