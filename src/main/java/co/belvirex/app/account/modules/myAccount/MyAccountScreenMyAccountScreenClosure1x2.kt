package co.belvirex.app.account.modules.myAccount

import android.content.Context
import co.belvirex.app.utils.pokos.ProductWithVariantId

// Opens the product page of the recently viewed product tapped
internal class MyAccountScreenMyAccountScreenClosure1x2(
    private val myAccountViewModel: MyAccountViewModel
) : (Context, ProductWithVariantId) -> Unit {
    override fun invoke(context: Context, productWithVariantId: ProductWithVariantId) {
        myAccountViewModel.onRecentlyViewedProductClicked(context, productWithVariantId)
    }
}
