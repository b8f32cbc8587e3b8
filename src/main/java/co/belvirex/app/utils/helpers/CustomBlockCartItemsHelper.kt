package co.belvirex.app.utils.helpers

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.dataSources.shopify.variants.VariantsDataSourceInterface
import co.belvirex.app.utils.usecases.cart.SetSellingPlanOnCartItemUseCase
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.datamodel.helpers.RawIdHelper
import javax.inject.Inject

/** Turns the cart lines custom blocks name (by variant id) into the app's cart items. */
class CustomBlockCartItemsHelper @Inject constructor(
    private val variantsDataSource: VariantsDataSourceInterface,
    private val setSellingPlanOnCartItemUseCase: SetSellingPlanOnCartItemUseCase
) {

    /** The raw id of a variant id a block gives (a raw id or a Shopify gid). */
    fun rawVariantId(variantId: String): String = variantId.substringAfterLast('/').substringBefore('?')

    /** The cart items of [items]: their variants are fetched from Shopify, their selling plans set. */
    suspend fun toCartItems(items: List<CustomBlockCartItem>): List<CartItem> {
        if (items.isEmpty()) return emptyList()
        val variants = variantsDataSource.findVariantsById(items.map { rawVariantId(it.variantId) })
            .associateBy { RawIdHelper.rawId(it) }
        return items.mapNotNull { item ->
            val variant = variants[rawVariantId(item.variantId)] ?: return@mapNotNull null
            val product = variant.product ?: return@mapNotNull null
            setSellingPlanOnCartItemUseCase(
                CartItem(product = product, selectedVariant = variant, quantity = item.quantity),
                item.sellingPlanId
            )
        }
    }
}
