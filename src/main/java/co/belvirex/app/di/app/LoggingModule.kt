/*
 * Binds LogHelperInterface to the LogHelper object, so each injection receives that same object.
 */
package co.belvirex.app.di.app

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import dagger.Module
import dagger.Provides

@Module
interface LoggingModule {

    companion object {
        @Provides
        fun providesLogHelper(): LogHelperInterface = LogHelper
    }
}
