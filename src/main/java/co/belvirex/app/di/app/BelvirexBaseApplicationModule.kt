package co.belvirex.app.di.app

import co.belvirex.app.BelvirexBaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope

@Module
interface BelvirexBaseApplicationModule {

    companion object {
        /** The scope of work that outlives any screen (cancelled only with the process). */
        @Provides
        @Named("Application")
        fun providesAppCoroutineScope(application: BelvirexBaseApplication): CoroutineScope = application.applicationScope
    }
}
