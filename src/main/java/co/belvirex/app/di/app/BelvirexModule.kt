/*
 * Binds BelvirexConfigurationInterface to the BelvirexConfiguration object for the Dagger graph.
 */
package co.belvirex.app.di.app

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import dagger.Module
import dagger.Provides

@Module
interface BelvirexModule {

    companion object {
        /**
         * Every request gets the same object; nothing is created here.
         */
        @Provides
        fun providesBelvirexConfiguration(): BelvirexConfigurationInterface = BelvirexConfiguration
    }
}
