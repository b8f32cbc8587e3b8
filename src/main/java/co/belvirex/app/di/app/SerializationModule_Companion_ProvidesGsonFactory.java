/*
 * Supplies a Gson instance to the Dagger graph; each get() calls
 * SerializationModule.Companion.providesGson afresh, so nothing is cached here.
 */
package co.belvirex.app.di.app;

import com.google.gson.Gson;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class SerializationModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static SerializationModule_Companion_ProvidesGsonFactory create() {
    // The factory is stateless, so all callers share one instance that InstanceHolder builds
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(SerializationModule.Companion.providesGson());
  }

  private static final class InstanceHolder {
    private static final SerializationModule_Companion_ProvidesGsonFactory INSTANCE = new SerializationModule_Companion_ProvidesGsonFactory();
  }
}
