/*
 * Binds UserRepositoryInterface to the UserRepository object, so every injection of the interface
 * receives that same object.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import dagger.Module
import dagger.Provides

@Module
interface UserModule {

    companion object {
        @Provides
        fun providesUserRepository(): UserRepositoryInterface = UserRepository
    }
}
