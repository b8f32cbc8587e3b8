package co.belvirex.app.search.modules.productsList

internal class ProductsListActivityRegisterObserversClosure1x8(private val receiver: ProductsListActivity) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = receiver.showDefaultSortOptionObserver(p1)
}
