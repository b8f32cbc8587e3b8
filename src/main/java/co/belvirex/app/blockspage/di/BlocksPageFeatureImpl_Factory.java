/*
 * Builds BlocksPageFeatureImpl from caller-supplied dependencies; it holds no providers, because
 * every argument arrives through get.
 */
package co.belvirex.app.blockspage.di;

public final class BlocksPageFeatureImpl_Factory {
  public BlocksPageFeatureImpl_Factory() {
  }

  /**
   * Not a Factory<T>, because the object it builds needs an argument that only the caller can
   * give.
   */
  public BlocksPageFeatureImpl get(BlocksPageFeatureInterface.Dependencies dependencies) {
    return newInstance(dependencies);
  }

  public static BlocksPageFeatureImpl_Factory create() {
    return new BlocksPageFeatureImpl_Factory();
  }

  public static BlocksPageFeatureImpl newInstance(
      BlocksPageFeatureInterface.Dependencies dependencies) {
    return new BlocksPageFeatureImpl(dependencies);
  }
}
