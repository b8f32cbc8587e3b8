package co.belvirex.app.productdetails.modules.videoplayer

import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Starts the video of [youtubePlayerActivity] (intent extra `youtubeVideoId`) once the YouTube player is ready
 * and hands the player to a [YoutubePlayerController] on [customPlayerUi].
 * With a screen reader on, the video is only cued (the user starts it) and the controls stay visible.
 */
class PlayerStateListener(
    private val customPlayerUi: View,
    private val isScreenReaderEnabled: Boolean,
    private val youtubePlayerActivity: YoutubePlayerActivity
) : AbstractYouTubePlayerListener() {

    var controller: YoutubePlayerController? = null
        private set

    override fun onReady(youTubePlayer: YouTubePlayer) {
        val playerController = YoutubePlayerController(
            customPlayerUi = customPlayerUi,
            youTubePlayer = youTubePlayer,
            activity = youtubePlayerActivity,
            hideControlsOnTouch = !isScreenReaderEnabled
        )
        controller = playerController
        youTubePlayer.addListener(playerController)

        val videoId = youtubePlayerActivity.intent?.getStringExtra(EXTRA_VIDEO_ID).orEmpty()
        if (videoId.isEmpty()) return

        if (isScreenReaderEnabled) {
            youTubePlayer.cueVideo(videoId, 0f)
        } else {
            youTubePlayer.loadVideo(videoId, 0f)
        }
    }

    companion object {
        const val EXTRA_VIDEO_ID = "youtubeVideoId"
    }
}
