/*
 * Gives FeatureRegistry fallback implementations for UGC, referral, loyalty and web-bridge pages,
 * returned in place of a missing module. Each is an internal Kotlin object, so one shared instance
 * serves every load, and its repository members are created once with the object. Queries return
 * disabled or empty values; the calls that would build or open a screen throw
 * FeatureNotInstalledException.
 */
package co.belvirex.app.di.dynamicfeatures

import android.app.Activity
import androidx.fragment.app.Fragment
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.UGCFeatureInterface
import co.belvirex.app.di.dynamicfeatures.interfaces.WebBridgePagesFeatureInterface
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.webbridgepages.di.WebBridgePageCacheInterface
import com.bumptech.glide.RequestManager

/*
 * The state of optional features whose module is not part of the app: each reports itself disabled,
 * so that no screen offers it; asking one for a screen is a programming error.
 */

internal object NotInstalledUGCFeature : UGCFeatureInterface {

    /**
     * isEnabled is false for every caller; getUGCImages returns an empty list for any product id,
     * null included, without suspending.
     */
    override val ugcRepository: UGCRepositoryInterface = object : UGCRepositoryInterface {
        override fun isEnabled(): Boolean = false

        override suspend fun getUGCImages(productRawId: String?): List<UGCImage> = emptyList()
    }

    /**
     * Throws rather than returning an empty adapter, so a caller that skipped the isEnabled check
     * fails at once.
     */
    override fun getUGCAdapter(requestManager: RequestManager, listener: UGCListener): BaseUGCAdapter =
        throw FeatureException.FeatureNotInstalledException("UGC")
}

internal object NotInstalledReferralFeature : ReferralFeatureInterface {

    override val referralRepository: ReferralRepositoryInterface = object : ReferralRepositoryInterface {
        override fun isEnabled(): Boolean = false
    }

    /**
     * Throws whatever Activity is passed; callers must check referralRepository.isEnabled before
     * navigating.
     */
    override val referralNavigator: ReferralNavigatorInterface = object : ReferralNavigatorInterface {
        override fun navigateToReferralActivity(activity: Activity) =
            throw FeatureException.FeatureNotInstalledException("referral")
    }
}

internal object NotInstalledLoyaltyFeature : LoyaltyFeatureInterface {

    override val loyaltyRepository: LoyaltyRepositoryInterface = object : LoyaltyRepositoryInterface {
        override fun isEnabled(): Boolean = false
    }
}

internal object NotInstalledWebBridgePagesFeature : WebBridgePagesFeatureInterface {

    /**
     * Null rather than a cache object; FeatureDependencies substitutes its own no-op cache when it
     * reads null here.
     */
    override val webBridgePageCache: WebBridgePageCacheInterface? = null

    override fun createWebBridgePageFragment(url: String): Fragment =
        throw FeatureException.FeatureNotInstalledException("web bridge pages")
}
