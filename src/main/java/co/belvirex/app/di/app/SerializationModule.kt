/*
 * Supplies one default-configured Gson, built on first request and returned to every later
 * injection.
 */
package co.belvirex.app.di.app

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides

@Module
interface SerializationModule {

    companion object {
        private val gson: Gson by lazy { GsonBuilder().create() }

        @Provides
        fun providesGson(): Gson = gson
    }
}
