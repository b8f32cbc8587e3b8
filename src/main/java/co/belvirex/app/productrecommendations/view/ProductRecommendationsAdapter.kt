/*
 * Displays Storefront products in a RecyclerView with images loaded through Glide. Assigning
 * `products` redraws every row, and binding a row fills its view and sends clicks on it to the
 * supplied callback.
 */
package co.belvirex.app.productrecommendations.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class ProductRecommendationsAdapter(
    private val glideManager: RequestManager,
    private val productClicked: (Storefront.Product) -> Unit
) : RecyclerView.Adapter<ProductRecommendationsViewHolder>() {

    var products: List<Storefront.Product> = listOf()
        set(value) {
            field = value
            // Every row is rebound on each assignment, because no difference between the old and
            // new lists is worked out.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductRecommendationsViewHolder {
        return ProductRecommendationsViewHolder(glideManager, parent)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductRecommendationsViewHolder, position: Int) {
        val product = products[position]
        holder.setupProductView(product)

        // Rebinding replaces this listener, so a recycled row reports only the product it
        // currently shows.
        holder.itemView.setSafeOnClickListener {
            productClicked.invoke(product)
        }
    }
}
