/*
 * Declares dagger bindings for the blocks page. BlocksPageCacheInterface resolves to
 * BlocksPageCache. The two discount use cases are built with no arguments on each request.
 * GatedLoginRepositoryInterface resolves to the GatedLoginRepository reference itself.
 */
package co.belvirex.app.blockspage.di

import co.belvirex.app.blockspage.cache.BlocksPageCache
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.usecases.cart.ApplyDiscountUseCase
import co.belvirex.app.utils.usecases.cart.RemoveDiscountsUseCase
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class InternalBlocksPageFeature {

    @Binds
    abstract fun bindsBlocksPageCache(blocksPageCache: BlocksPageCache): BlocksPageCacheInterface

    companion object {
        @Provides
        fun provideApplyDiscountUseCase(): ApplyDiscountUseCase = ApplyDiscountUseCase()

        @Provides
        fun provideRemoveDiscountsUseCase(): RemoveDiscountsUseCase = RemoveDiscountsUseCase()

        @Provides
        fun providesGatedLoginRepository(): GatedLoginRepositoryInterface = GatedLoginRepository
    }
}
