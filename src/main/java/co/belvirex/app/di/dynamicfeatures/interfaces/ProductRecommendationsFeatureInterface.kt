package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface

/** The product recommendations feature, loaded by the application by class name. */
interface ProductRecommendationsFeatureInterface {

    val productRecommendationsRepository: ProductRecommendationsRepositoryInterface

    /**
     * A separate switch: the repository property is declared whatever this returns.
     */
    fun isEnabled(): Boolean

    /** Implemented by the companion object of the feature implementation. */
    interface Provider {
        /**
         * Dependencies has no members, so nothing from the app reaches the feature here.
         */
        fun get(dependencies: Dependencies): ProductRecommendationsFeatureInterface
    }

    /** What the application hands to the feature. */
    interface Dependencies
}
