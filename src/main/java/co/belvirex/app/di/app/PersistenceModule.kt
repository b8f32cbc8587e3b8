/*
 * Binds PreferencesHelperInterface to the result of PreferencesHelper.getInstance(), which is
 * called afresh on each request because the method has no scope.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import dagger.Module
import dagger.Provides

@Module
interface PersistenceModule {

    companion object {
        @Provides
        fun providesPreferencesHelper(): PreferencesHelperInterface = PreferencesHelper.getInstance()
    }
}
