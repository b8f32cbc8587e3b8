/*
 * Supplies SmsOptInFeatureImpl objects for dependency injection: create() hands back one lazily
 * built shared factory, while get() and newInstance() construct a fresh implementation on every
 * call.
 */
package co.belvirex.app.smsoptin;

import dagger.internal.Factory;

public final class SmsOptInFeatureImpl_Factory implements Factory<SmsOptInFeatureImpl> {
  @Override
  public SmsOptInFeatureImpl get() {
    return newInstance();
  }

  public static SmsOptInFeatureImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SmsOptInFeatureImpl newInstance() {
    return new SmsOptInFeatureImpl();
  }

  private static final class InstanceHolder {
    private static final SmsOptInFeatureImpl_Factory INSTANCE = new SmsOptInFeatureImpl_Factory();
  }
}
