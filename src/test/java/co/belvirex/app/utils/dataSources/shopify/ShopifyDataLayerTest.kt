package co.belvirex.app.utils.dataSources.shopify

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.models.sort.ShopifyProductCollectionSortOption
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getPrice
import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.stubs.StandIns
import com.shopify.buy3.Storefront
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Shopify data layer against the Storefront stand-in, through the classes the app itself joins. */
@RunWith(RobolectricTestRunner::class)
class ShopifyDataLayerTest {

    /**
     * Read on each access, since the application instance belongs to the current test.
     */
    private val searchFeature get() = BelvirexBaseApplication.getInstance().searchFeature

    @Test
    fun collectionProductsSortedByPriceArePagedInOrder() = runBlocking {
        val sale = ShopifyCollectionsDataSource.findCollectionsByIds(listOf("304")).single()
        val sortRepository = searchFeature.getSortRepository(true)
        // Keeps only the ascending price option offered for this collection; single fails if it is
        // missing or duplicated.
        val byPrice = sortRepository.getSortOptions(FilterQuery.Collection(sale))
            .filterIsInstance<ShopifyProductCollectionSortOption>()
            .single { it.sortKey == Storefront.ProductCollectionSortKeys.PRICE && !it.isReverse }
        val source = sortRepository.dataSource
        // Paging state lives in the data source, so the second call with fetchNextPage continues
        // where the first stopped. With eight products at five per page, that is a full page and
        // then three.
        val firstPage = source.fetchCollection(sale, fetchNextPage = false, sort = byPrice, productLimit = 5)
        val secondPage = source.fetchCollection(sale, fetchNextPage = true, sort = byPrice, productLimit = 5)

        val prices = (firstPage + secondPage).map { it.getPrice() }
        assertEquals(8, prices.size)
        // Comparing with the sorted copy proves the prices never decrease, including across the
        // page boundary.
        assertEquals(prices.sorted(), prices)
        // After the last page, the source must report that nothing more can be fetched.
        assertTrue(!source.canFetchMoreProducts)
    }

    @Test
    fun searchIsNarrowedByAFilterOfItsFacets() = runBlocking {
        val search = FilterQuery.Search("linen")
        val all = searchFeature.searchDataSource.searchProducts(search, displaySoldOut = true, nextPage = false)!!
            .first.products.orEmpty()
        // Takes the one category that offers a "Dresses" value; the copy keeps only that value, as
        // if a shopper ticked a single box.
        val productType = searchFeature.getFilterRepository(false).getFilterCategories(search)
            .single { category -> category.filters.any { it.title == "Dresses" } }
        val applied = productType.copy(filters = productType.filters.filter { it.title == "Dresses" })
        val narrowed = searchFeature.searchDataSource.searchProducts(
            search.copy(filterCategories = listOf(applied)) as FilterQuery.Search, displaySoldOut = true, nextPage = false
        )!!.first.products.orEmpty()

        // The same search returns two products unfiltered but only the dress once filtered.
        assertEquals(2, all.size)
        assertEquals(listOf("Linen Wrap Dress"), narrowed.map { it.title })
    }

    @Test
    fun productsByIdKeepTheAskedOrderAndDropUnknownIds() = runBlocking {
        val products = ShopifyProductsDataSource.findProductsById(listOf("1003", "999999", "1001"))
        // Bare numeric ids come back as global ids in the requested order, and the unknown id is
        // dropped without an error.
        assertEquals(listOf("gid://shopify/Product/1003", "gid://shopify/Product/1001"), products.map { it.id.toString() })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandIns.startAll()
        }
    }
}
