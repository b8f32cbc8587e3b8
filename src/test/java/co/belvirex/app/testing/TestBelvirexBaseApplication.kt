package co.belvirex.app.testing

import android.os.Looper
import co.belvirex.app.BelvirexBaseApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import java.time.Duration

/**
 * The app as the tests run it (robolectric.properties): after each test the frames and dispatches still queued, and
 * those that background work (e.g. the cart's file) posts back, run before Robolectric resets the main looper; a Compose
 * frame or a coroutine's resumption dropped by that reset leaves Compose, or the cart's lock, waiting in every later test.
 */
class TestBelvirexBaseApplication : BelvirexBaseApplication(), TestLifecycleApplication {

    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    /**
     * Ten rounds: 10 × 200 ms gives two seconds of shadow time for frames, and 10 × 50 ms gives
     * half a second of real time for background threads to post back.
     */
    override fun afterTest(method: Method) = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }
}
