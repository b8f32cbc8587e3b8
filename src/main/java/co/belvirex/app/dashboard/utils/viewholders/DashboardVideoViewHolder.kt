/*
 * Binds a dashboard video block into a list item by playing the block's video muted and looping in
 * a VideoView, routed through a caching proxy when one can be obtained. It also labels the item
 * for screen readers by destination and wires up click and impression analytics. pause and resume
 * work as a pair: pause stops playback and returns the position plus a frame grabbed there, and
 * the caller hands that pair back to resume. resume shows the frame as a placeholder and seeks to
 * the position once the player is prepared. The placeholder stays visible until the first video
 * frame renders.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardVideoBinding
import co.belvirex.app.dashboard.utils.helpers.VideoCacheHelper
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

class DashboardVideoViewHolder(
    val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_video), ViewHolderImpression {

    private val binding: ItemDashboardVideoBinding = ItemDashboardVideoBinding.bind(itemView)

    override fun onBlockChange(block: DashboardBlock) {
        // Only video blocks are bound; any other block returns here and leaves the views as they
        // were.
        if (block !is DashboardBlock.VideoBlock) return

        itemView.run {
            setupVideo(block, context)
            setupContentDescription(block)

            setupClick(
                itemsClickListener,
                CollectionViewSource.dashboard_video_block,
                ProductViewSource.dashboard_video_block,
                createBlockAnalytics(block),
                block.destination
            )
        }
    }

    /**
     * adapterPosition is read at call time, so the click data and a later impression each carry
     * the position current at their own call; a null videoSource becomes an empty referrer.
     */
    private fun createBlockAnalytics(block: DashboardBlock.VideoBlock) = BlockAnalytics(
        name = block.name,
        source = block.destinationSource,
        position = adapterPosition.toString(),
        multiblockName = block.multiblockName,
        referrer = block.videoSource.orEmpty()
    )

    private fun setupVideo(
        block: DashboardBlock.VideoBlock,
        context: Context
    ) {
        binding.videoView.run {
            setMultiplier(block.multiplier)

            // With a null source no path is set, so nothing plays and the placeholder stays.
            block.videoSource?.let { videoSource ->
                val proxyUrl = try {
                    VideoCacheHelper.getProxy(context).getProxyUrl(videoSource)
                } catch (e: IllegalStateException) {
                    videoSource // Fallback to the direct url
                }

                this@DashboardVideoViewHolder.binding.videoView.run {
                    setVideoPath(proxyUrl)
                    // resume replaces this listener so that the next preparation seeks to a saved
                    // position instead of zero.
                    setOnPreparedListener { mediaPlayer ->
                        setupVideoView(mediaPlayer)
                    }

                    // Returning true tells VideoView the error is handled, so its default error
                    // dialog is not shown.
                    setOnErrorListener { _, _, _ ->
                        LogHelper.logError(LogHelper.getTAG(this@DashboardVideoViewHolder), "Video Error playing $videoSource")
                        true
                    }
                }
            }
        }
    }

    private fun setupContentDescription(block: DashboardBlock.VideoBlock) {
        // isScreenReaderFocusable exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            itemView.isScreenReaderFocusable = true
        }
        // Only collection destinations insert a value, the collection title; destinations that are
        // not collection, product or webpage get the generic video text.
        val desc = when (val destination = block.destination) {
            is DashboardBlockDestination.Collection -> String.format(
                ResourceRepository.getString(R.string.dashboard_videoBlockIsACollection),
                destination.collection.title
            )

            is DashboardBlockDestination.Product -> ResourceRepository.getString(R.string.dashboard_videoBlockIsAProduct)
            is DashboardBlockDestination.Webpage -> ResourceRepository.getString(R.string.dashboard_videoBlockIsAWebpage)
            else -> ResourceRepository.getString(R.string.dashboard_videoBlockIsAVideo)
        }
        itemView.contentDescription = desc
    }

    fun resume(positionWithFrame: Pair<Int, Bitmap?>) {
        itemView.run {
            val (position, frame) = positionWithFrame
            // A null frame keeps whatever image the placeholder already shows.
            frame?.let { binding.videoPlaceholder.setImageBitmap(it) }

            // Nothing restarts here; playback resumes when the VideoView next prepares its player.
            binding.videoView.setOnPreparedListener { player ->
                setupVideoView(player, position)
            }
        }
    }

    /**
     * Handles looping, muting and placeholder removal
     */
    private fun setupVideoView(media: MediaPlayer, position: Int = 0) {
        // Zero on both channels mutes the video.
        media.setVolume(0f, 0f)
        binding.videoPlaceholder.visible()

        // Only the render-start event is consumed; it hides the placeholder once real frames
        // appear.
        media.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                binding.videoPlaceholder.gone()
                true
            } else {
                false
            }
        }

        // Start waits for the seek below to finish, so playback begins at the requested spot;
        // resume with 4200 starts at 4200 ms.
        media.setOnSeekCompleteListener {
            binding.videoView.start()
        }

        media.isLooping = true
        binding.videoView.seekTo(position)
    }

    fun pause(): Pair<Int, Bitmap?> = with(itemView) {
        // Cleared so a player preparing after pause cannot start playback again.
        binding.videoView.setOnPreparedListener(null)
        // If the player throws IllegalStateException, the position falls back to 0 and resume
        // starts from the beginning.
        val position = try {
            if (binding.videoView.isPlaying) {
                binding.videoView.pause()
            }

            binding.videoView.currentPosition
        } catch (e: IllegalStateException) {
            0
        }

        position to getFrame(position, context)
    }

    /**
     * Returns the frame at the given position to show in the placeholder
     */
    private fun getFrame(
        position: Int,
        context: Context
    ): Bitmap? {
        // Uses the block currently bound to the holder; a non-video block or null source yields a
        // null frame.
        val block = block as? DashboardBlock.VideoBlock
        var bitmap: Bitmap? = null

        block?.videoSource?.let { videoSource ->
            val videoPath = try {
                VideoCacheHelper.getProxy(context).getProxyUrl(videoSource)
            } catch (e: IllegalStateException) {
                videoSource // Fallback to the direct video url
            }

            // Any failure opening or decoding is swallowed and leaves bitmap null; the finally
            // releases the retriever either way. Position 1500 requests the frame at 1,500,000 µs.
            try {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(context, Uri.parse(videoPath))
                        //                                              milliseconds -> microseconds
                        bitmap = getFrameAtTime((position * 1000).toLong())
                    } finally {
                        release()
                    }
                }
            } catch (e: Exception) {
                // Return null
            }
        }

        return bitmap
    }

    override fun logImpression() {
        // Impressions are logged only for video blocks.
        val block = block as? DashboardBlock.VideoBlock ?: return
        logViewEvent(block.destination, createBlockAnalytics(block))
    }
}
