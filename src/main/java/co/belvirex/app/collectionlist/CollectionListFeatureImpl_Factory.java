/*
 * Supplies CollectionListFeatureImpl objects for Dagger: get() and newInstance() build a fresh one
 * on each call, while create() returns one shared factory.
 */
package co.belvirex.app.collectionlist;

import dagger.internal.Factory;

public final class CollectionListFeatureImpl_Factory implements Factory<CollectionListFeatureImpl> {
  @Override
  public CollectionListFeatureImpl get() {
    return newInstance();
  }

  public static CollectionListFeatureImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectionListFeatureImpl newInstance() {
    return new CollectionListFeatureImpl();
  }

  /**
   * The holder class loads lazily, so the shared factory is built on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CollectionListFeatureImpl_Factory INSTANCE = new CollectionListFeatureImpl_Factory();
  }
}
