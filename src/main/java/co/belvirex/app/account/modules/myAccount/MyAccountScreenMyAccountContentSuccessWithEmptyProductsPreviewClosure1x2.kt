package co.belvirex.app.account.modules.myAccount

import android.content.Context
import co.belvirex.app.utils.pokos.ProductWithVariantId

// The preview's recently viewed products do nothing when tapped
internal object MyAccountScreenMyAccountContentSuccessWithEmptyProductsPreviewClosure1x2 : (Context, ProductWithVariantId) -> Unit {
    override fun invoke(context: Context, productWithVariantId: ProductWithVariantId) = Unit
}
