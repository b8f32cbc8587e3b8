/*
 * Switches product recommendations on from the settings' integration list and hands out the
 * recommendations repository. The provider builds a new instance with the default repository and
 * integration helper.
 */
package co.belvirex.app.productrecommendations

import co.belvirex.app.di.dynamicfeatures.interfaces.ProductRecommendationsFeatureInterface
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.IntegrationHelperInterface
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepository
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename

/**
 * The product recommendations feature: on when the settings enable the "product_recommendations" integration;
 * its repository serves the recommendations of the product page and of the dashboard's blocks.
 */
@DoNotRename
class ProductRecommendationsFeatureImpl(
    override val productRecommendationsRepository: ProductRecommendationsRepositoryInterface = ProductRecommendationsRepository(),
    private val integrationHelper: IntegrationHelperInterface = IntegrationHelper,
) : ProductRecommendationsFeatureInterface {

    /**
     * The settings are read again on every call, with nothing cached. One enabled entry named, for
     * example, "Product_Recommendations" is enough, even if a disabled entry of the same name also
     * exists.
     */
    override fun isEnabled(): Boolean =
        integrationHelper.getIntegrationsFromSettings().any { integration ->
            integration.enabled && integration.name.equals(INTEGRATION_NAME, ignoreCase = true)
        }

    companion object Provider : ProductRecommendationsFeatureInterface.Provider {
        const val INTEGRATION_NAME = "product_recommendations"

        /**
         * The passed dependencies are not used; the defaults of the constructor apply.
         */
        override fun get(dependencies: ProductRecommendationsFeatureInterface.Dependencies): ProductRecommendationsFeatureInterface =
            ProductRecommendationsFeatureImpl()
    }
}
