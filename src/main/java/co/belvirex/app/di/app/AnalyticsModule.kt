package co.belvirex.app.di.app

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import dagger.Module
import dagger.Provides
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

@Module
interface AnalyticsModule {

    companion object {
        @Provides
        fun providesAnalyticsHelper(): AnalyticsInterface = AnalyticsHelper.newInstance()
    }
}

/**
 * Starts Koin's global context, from which the home's collection adapters take the analytics helper. Once a process:
 * tests create the application again in the same one.
 */
fun startAnalyticsContext() {
    if (GlobalContext.getOrNull() == null) startKoin { modules(module { factory { AnalyticsModule.providesAnalyticsHelper() } }) }
}
