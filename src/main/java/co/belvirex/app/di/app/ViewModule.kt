/*
 * Makes ViewModelFactory answer every request for ViewModelProvider.Factory in graphs that include
 * this module.
 */
package co.belvirex.app.di.app

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
interface ViewModule {

    @Binds
    fun bindsViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory
}
