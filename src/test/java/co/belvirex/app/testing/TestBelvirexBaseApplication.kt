package co.belvirex.app.testing

import android.os.Looper
import co.belvirex.app.BelvirexBaseApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import java.time.Duration

/**
 * The app as the tests run it (robolectric.properties): after each test the frames and dispatches still queued run
 * before Robolectric resets the main looper; a Compose frame dropped by that reset leaves Compose waiting for it in
 * every later test of the run.
 */
class TestBelvirexBaseApplication : BelvirexBaseApplication(), TestLifecycleApplication {

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    override fun afterTest(method: Method) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
