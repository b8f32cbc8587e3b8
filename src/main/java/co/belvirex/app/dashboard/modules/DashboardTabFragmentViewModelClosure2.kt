/*
 * Supplies the tab's view model on each call from a ViewModelProvider scoped to the given
 * fragment, which returns that fragment's existing instance when there is one.
 */
package co.belvirex.app.dashboard.modules

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class DashboardTabFragmentViewModelClosure2(private val receiver: Fragment) : () -> DashboardTabViewModel {
    override fun invoke(): DashboardTabViewModel = ViewModelProvider(receiver).get(DashboardTabViewModel::class.java)
}
