/*
 * Feeds a RecyclerView one page per image URL. Each page's image is loaded with Glide and gets a
 * per-position transition name and an accessibility description. A tap passes the image view and
 * its URL to the callback given at construction. The list changes only through submitImages, which
 * redraws every page when the new list differs.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemImageCarouselBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import com.bumptech.glide.Glide

/**
 * Pages of the PDP gallery: one full-width product image per page; a tap reports the image view and its URL.
 */
internal class GalleryImagesAdapter(
    private val onImageClicked: (imageView: ImageView, imageUrl: String) -> Unit
) : RecyclerView.Adapter<GalleryImagesAdapter.ImageViewHolder>() {

    /**
     * Readable from outside so a holder of the adapter can look up the URL of a given page.
     */
    var imageUrls: List<String> = emptyList()
        private set

    fun submitImages(urls: List<String>) {
        // Lists are compared by content, so resubmitting the same URLs on a state update skips the
        // full redraw and the image reloads.
        if (urls == imageUrls) return
        imageUrls = urls
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(ItemImageCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = imageUrls.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(imageUrls[position], position)
    }

    inner class ImageViewHolder(private val binding: ItemImageCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(imageUrl: String, position: Int) {
            with(binding.imageView) {
                Glide.with(this).load(imageUrl).into(this)
                // Unique per page, for example pdp_gallery_image_2 for the third image, so a
                // shared-element transition can target the tapped view.
                transitionName = "$TRANSITION_NAME_PREFIX$position"
                // Passes a 1-based position with the total, so the first of four images receives 1
                // and 4.
                contentDescription = context.getString(R.string.pdp_gallery_image_a11y, position + 1, itemCount)
                setSafeOnClickListener { onImageClicked(this, imageUrl) }
            }
        }
    }

    companion object {
        private const val TRANSITION_NAME_PREFIX = "pdp_gallery_image_"
    }
}
