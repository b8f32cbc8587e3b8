/*
 * Exposes the RetrofitHelper object to the Dagger graph; every injection gets that same object.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.RetrofitHelper
import dagger.Module
import dagger.Provides

@Module
interface NetworkModule {

    companion object {
        @Provides
        fun providesRetrofitHelper(): RetrofitHelper = RetrofitHelper
    }
}
