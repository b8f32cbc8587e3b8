package co.belvirex.app.di.app

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The activity currently in the foreground, for code that has no activity of its own (custom blocks,
 * view holders) but must start one or wait for a screen's result. The application keeps one for the
 * resumed activity (see `BelvirexBaseApplication.getActivityComponent()`).
 */
class ActivityComponent(activity: Activity) {

    private val activityReference = WeakReference(activity)

    /** The foreground activity, or null once it has been destroyed. */
    val activity: Activity?
        get() = activityReference.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    /**
     * Starts the screen of an intent from the foreground activity and emits its result once, then
     * completes; null when the foreground activity cannot receive results (not a ComponentActivity).
     */
    val activityResultFlow: ((Intent) -> Flow<ActivityResult>)?
        get() = (activity as? ComponentActivity)?.let { componentActivity ->
            { intent: Intent -> resultFlow(componentActivity, intent) }
        }

    private fun resultFlow(activity: ComponentActivity, intent: Intent): Flow<ActivityResult> = callbackFlow {
        val key = "co.belvirex.app.activity_result_${requestCounter.incrementAndGet()}"
        val launcher = activity.activityResultRegistry.register(
            key,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            trySend(result)
            close()
        }
        launcher.launch(intent)
        awaitClose { launcher.unregister() }
    }

    private companion object {
        val requestCounter = AtomicInteger()
    }
}
