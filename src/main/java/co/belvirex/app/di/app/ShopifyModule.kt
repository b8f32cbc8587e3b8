/*
 * Binds the Shopify Storefront helper, the product and variant data sources, the store repository
 * and the raw id helper to their interfaces for the Dagger graph. Each method returns a named
 * object instead of constructing one, so every injection of an interface receives the same object
 * and the graph keeps no per-request state.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import dagger.Module
import dagger.Provides

/** The Shopify Storefront helpers (written with the Storefront stand-in by the "shopify" part of the base). */
@Module
interface ShopifyModule {

    companion object {
        @Provides
        fun providesShopifyHelper(): ShopifyHelperInterface = ShopifyHelper

        @Provides
        fun providesProductsDataSource(): ProductsDataSourceInterface = ShopifyProductsDataSource

        @Provides
        fun providesShopifyVariantsDataSource(): VariantsDataSourceInterface = ShopifyVariantsDataSource

        @Provides
        fun providesShopifyStoreRepository(): ShopifyStoreRepositoryInterface = ShopifyStoreRepository

        /**
         * RawIdHelper comes from the datamodel package rather than the Shopify data sources, but
         * it is bound here alongside them.
         */
        @Provides
        fun providesRawIdHelper(): RawIdHelperInterface = RawIdHelper
    }
}
