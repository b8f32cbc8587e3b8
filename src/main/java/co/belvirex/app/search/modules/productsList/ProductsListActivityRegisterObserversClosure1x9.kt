package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x9(private val receiver: ProductsListActivity) : (List<String>) -> Unit {
    override fun invoke(p1: List<String>) = receiver.filterOptionsObserver(p1)
}
