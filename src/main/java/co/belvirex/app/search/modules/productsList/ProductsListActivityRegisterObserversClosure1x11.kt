package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x11(private val receiver: ProductsListActivity) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = receiver.showFiltersButtonObserver(p1)
}
