package co.belvirex.app.search.modules.productsList

internal class ProductsListActivitySearchBarObserverClosure1x1(private val receiver: ProductsListActivity) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.onSearchChanged(p1)
}
