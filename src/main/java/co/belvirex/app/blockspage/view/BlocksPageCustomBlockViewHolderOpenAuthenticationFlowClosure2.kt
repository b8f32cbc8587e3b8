/*
 * Collects activity results from a flow and hands each one to the given callback, reduced to a
 * single success flag.
 */
package co.belvirex.app.blockspage.view

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import kotlinx.coroutines.flow.FlowCollector

internal class BlocksPageCustomBlockViewHolderOpenAuthenticationFlowClosure2(
    private val callback: (authSuccess: Boolean) -> Unit,
) : FlowCollector<ActivityResult> {

    override suspend fun emit(value: ActivityResult) {
        // Any result code other than RESULT_OK, such as a cancellation, reports false.
        callback(value.resultCode == RESULT_OK)
    }
}
