/*
 * Supplies the application's application context wherever the dependency graph asks for a Context.
 */
package co.belvirex.app.di.app

import android.content.Context
import co.belvirex.app.BelvirexBaseApplication
import dagger.Module
import dagger.Provides

@Module
interface ApplicationContextModule {

    companion object {
        @Provides
        fun providesContext(application: BelvirexBaseApplication): Context = application.applicationContext
    }
}
