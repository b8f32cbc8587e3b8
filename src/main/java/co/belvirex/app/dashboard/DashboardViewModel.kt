/*
 * Builds the dashboard screen's state from configuration, store and theme sources. Each theme
 * state from the themes repository is mapped to a dashboard theme. The configured multi-blocks are
 * published as LiveData, and the icon tab list is derived from them, so it is recomputed whenever
 * that LiveData changes. A feature flag, read once at construction, decides whether tabs scroll.
 */
package co.belvirex.app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.pokos.TabWithIcon
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat
import co.belvirex.commonui.themes.DashboardTheme
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DashboardViewModel(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.getThemesRepository(),
    featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository
) : ViewModel() {

    /**
     * The mapping runs once per collector, on each emitted theme state; getDashboardThemeFlow
     * hands out this same flow.
     */
    private val dashboardThemeFlow: Flow<DashboardTheme> =
        themesRepository.themeV2StateFlow.map { themeV2State ->
            themeV2State.toDashboardTheme(themesRepository)
        }

    /**
     * Although lazy, it is created during construction, because the setupTabsWithIconLiveEvent
     * initializer reads it.
     */
    val multiBlocksLiveData: MutableLiveData<List<MultiBlock>> by lazy {
        MutableLiveData<List<MultiBlock>>().apply {
            // postValue sets the value later on the main thread, so the blocks are not yet present
            // when this returns.
            postValue(belvirexConfiguration.multiBlocks)
        }
    }
    /**
     * Any tab format other than FIXED gives true.
     */
    val isScrollableModeLiveEvent: LiveData<Boolean> =
        MutableLiveData(featureFlagRepository.multiBlockTabFormat() != MultiBlockTabFormat.FIXED)

    fun getDashboardThemeFlow(): Flow<DashboardTheme> = dashboardThemeFlow

    // Icon tabs are only built for this store; blocks without a known icon fall back to a default drawable
    val setupTabsWithIconLiveEvent: LiveData<List<TabWithIcon>?> = multiBlocksLiveData.map {
        // For other stores the tab list is null.
        if (shopifyStoreRepository.isKirill()) {
            // A block with no icon named "Collections" gets tab_collection_icon; any other gets
            // tab_accounts_icon.
            it!!.map { multiBlock ->
                TabWithIcon(
                    tabIconRes = multiBlock.icon?.imageStringToRes()
                        ?: (if (multiBlock.name == "Collections") R.drawable.tab_collection_icon else R.drawable.tab_accounts_icon),
                    tabTitle = ""
                )
            }
        } else null
    }
}
