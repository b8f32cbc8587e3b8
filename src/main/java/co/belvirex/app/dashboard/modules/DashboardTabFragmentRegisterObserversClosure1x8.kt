/*
 * Loading observer that shows the given ProgressBar while isLoading is true and sets it GONE
 * otherwise.
 */
package co.belvirex.app.dashboard.modules

import android.widget.ProgressBar
import androidx.core.view.isVisible

internal class DashboardTabFragmentRegisterObserversClosure1x8(private val receiver: ProgressBar) :
    (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        receiver.isVisible = isLoading
    }
}
