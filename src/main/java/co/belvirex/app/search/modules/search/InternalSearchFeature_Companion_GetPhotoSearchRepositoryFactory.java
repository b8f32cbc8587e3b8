/*
 * Dagger factory that supplies the photo search repository from InternalSearchFeature.Companion
 * without any dependencies. create returns a single shared instance, held in a holder class that
 * is loaded on first use.
 */
package co.belvirex.app.search.modules.search;

import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory implements Factory<PhotoSearchRepositoryInterface> {
  @Override
  public PhotoSearchRepositoryInterface get() {
    return getPhotoSearchRepository();
  }

  public static InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoSearchRepositoryInterface getPhotoSearchRepository() {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(InternalSearchFeature.Companion.getPhotoSearchRepository());
  }

  private static final class InstanceHolder {
    private static final InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory INSTANCE = new InternalSearchFeature_Companion_GetPhotoSearchRepositoryFactory();
  }
}
