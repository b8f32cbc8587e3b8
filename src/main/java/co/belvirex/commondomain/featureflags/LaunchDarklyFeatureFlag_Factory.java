/*
 * Supplies LaunchDarklyFeatureFlag objects to Dagger: create() returns one shared factory, and
 * each get() builds a new flag object through newInstance().
 */
package co.belvirex.commondomain.featureflags;

import dagger.internal.Factory;

public final class LaunchDarklyFeatureFlag_Factory implements Factory<LaunchDarklyFeatureFlag> {
  @Override
  public LaunchDarklyFeatureFlag get() {
    return newInstance();
  }

  public static LaunchDarklyFeatureFlag_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LaunchDarklyFeatureFlag newInstance() {
    return new LaunchDarklyFeatureFlag();
  }

  /**
   * The JVM initializes this nested class on first use, so the single factory is built when
   * create() is first called.
   */
  private static final class InstanceHolder {
    private static final LaunchDarklyFeatureFlag_Factory INSTANCE = new LaunchDarklyFeatureFlag_Factory();
  }
}
