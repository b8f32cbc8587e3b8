/*
 * Shows a recently viewed product's image with Glide, using the first URL from the product's image
 * list as the model and its formatted title as the content description. When the product has no
 * images, the model passed is null. The caller supplies the modifier and content scale, and full
 * width is always added on top of that modifier.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import co.belvirex.app.utils.extensions.shopify.getFormattedTitle
import co.belvirex.app.utils.extensions.shopify.getImagesUrls
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.shopify.buy3.Storefront

// The product's first image, in the theme's aspect ratio and scale
internal class RecentlyViewedComposablesRecentlyViewedListClosure1x1x1(
    private val product: Storefront.Product,
    private val modifier: Modifier,
    private val contentScale: ContentScale
) {
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke() {
        GlideImage(
            model = product.getImagesUrls().firstOrNull(),
            contentDescription = product.getFormattedTitle(),
            modifier = modifier.fillMaxWidth(),
            contentScale = contentScale
        )
    }
}
