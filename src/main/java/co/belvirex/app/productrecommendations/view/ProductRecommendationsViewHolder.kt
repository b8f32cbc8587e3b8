/*
 * Defines the recommendation row holder, which only passes the Glide manager and parent to the
 * shared product carousel item holder.
 */
package co.belvirex.app.productrecommendations.view

import android.view.ViewGroup
import co.belvirex.app.utils.adapters.BaseProductCarouselItemViewHolder
import com.bumptech.glide.RequestManager

class ProductRecommendationsViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup
) : BaseProductCarouselItemViewHolder(glideManager, parent)
