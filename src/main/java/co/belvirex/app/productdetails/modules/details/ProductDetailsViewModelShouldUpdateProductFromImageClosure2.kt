package co.belvirex.app.productdetails.modules.details

/**
 * Initializer of [ProductDetailsViewModel]'s lazy `shouldUpdateProductFromImage`: whether a gallery swipe selects
 * the variant of the shown image.
 */
internal class ProductDetailsViewModelShouldUpdateProductFromImageClosure2(
    private val viewModel: ProductDetailsViewModel
) : () -> Boolean {
    override fun invoke(): Boolean = viewModel.shouldUpdateProductOptionFromImage()
}
