/*
 * Dagger factory for BlocksPageCache, which has no dependencies; every get constructs a new cache.
 */
package co.belvirex.app.blockspage.cache;

import dagger.internal.Factory;

public final class BlocksPageCache_Factory implements Factory<BlocksPageCache> {
  @Override
  public BlocksPageCache get() {
    return newInstance();
  }

  public static BlocksPageCache_Factory create() {
    // Returns one shared factory, since a factory without providers has no state to keep apart.
    return InstanceHolder.INSTANCE;
  }

  public static BlocksPageCache newInstance() {
    return new BlocksPageCache();
  }

  private static final class InstanceHolder {
    private static final BlocksPageCache_Factory INSTANCE = new BlocksPageCache_Factory();
  }
}
