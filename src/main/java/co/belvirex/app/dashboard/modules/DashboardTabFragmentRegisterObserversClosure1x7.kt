/*
 * Loading observer: each isLoading value goes straight to the setVisible function given at
 * construction.
 */
package co.belvirex.app.dashboard.modules

internal class DashboardTabFragmentRegisterObserversClosure1x7(private val setVisible: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        setVisible(isLoading)
    }
}
