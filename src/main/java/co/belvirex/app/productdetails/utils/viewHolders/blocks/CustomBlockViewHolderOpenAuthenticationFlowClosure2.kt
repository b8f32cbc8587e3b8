/*
 * Turns a flow of activity results into a boolean callback. Each emitted result passes true only
 * when its result code is RESULT_OK.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.app.Activity
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.flow.FlowCollector

internal class CustomBlockViewHolderOpenAuthenticationFlowClosure2(private val callback: ((Boolean) -> Unit)) :
    FlowCollector<ActivityResult> {

    override suspend fun emit(value: ActivityResult) {
        callback(value.resultCode == Activity.RESULT_OK)
    }
}
