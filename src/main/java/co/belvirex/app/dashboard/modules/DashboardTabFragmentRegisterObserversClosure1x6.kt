package co.belvirex.app.dashboard.modules

internal class DashboardTabFragmentRegisterObserversClosure1x6(private val receiver: DashboardTabFragment) :
    (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.showCollectionObserver(p0)
    }
}
