/*
 * Keeps a custom control overlay in step with a YouTube player and sends the user's input back to
 * it. As a player listener, it receives state, current-second and duration callbacks and passes
 * them to updatePlayPause and updateTime, which swap the play and pause buttons and move the time
 * bar and its labels. Button taps call play, pause or seekTo on the player, and full-screen taps
 * call into the activity and swap the enter and exit buttons. While a scrub is in progress a flag
 * stops incoming seconds from moving the thumb or label. The player works in Float seconds and the
 * time bar in Long milliseconds, converted through MILLIS.
 */
package co.belvirex.app.productdetails.modules.videoplayer

import android.view.View
import co.belvirex.app.productdetails.databinding.YoutubePlayerControllerBinding
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import com.google.android.exoplayer2.ui.TimeBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import java.util.Locale

/**
 * Drives the app's own player controls (`youtube_player_controller`) over a YouTube player:
 * play / pause, the time bar with position and duration, full screen, and showing / hiding the controls
 * when the player area is tapped.
 */
class YoutubePlayerController(
    customPlayerUi: View,
    private val youTubePlayer: YouTubePlayer,
    private val activity: BaseVideoPlayerActivity,
    private val hideControlsOnTouch: Boolean = true
) : AbstractYouTubePlayerListener() {

    /**
     * bind() attaches to views that already exist, so customPlayerUi must already contain the
     * controller layout's views.
     */
    private val binding = YoutubePlayerControllerBinding.bind(customPlayerUi)

    /**
     * True while the player is playing or buffering; it decides which of play and pause is
     * visible.
     */
    private var isPlaying = false
    /**
     * True between onScrubStart and onScrubStop; while it is set, updateTime leaves the position
     * label and thumb to the user's drag.
     */
    private var isScrubbing = false
    /**
     * Mirrors the controller group's visibility so a panel tap can flip it; starting at true makes
     * the first tap hide the controls.
     */
    private var controlsVisible = true

    /**
     * Puts the controls in the windowed, not playing, 0:00 / 0:00 state before any player callback
     * arrives.
     */
    init {
        setupControls()
        showFullScreenButton(activityIsFullScreen = false)
        updatePlayPause()
        updateTime(0f, 0f)
    }

    private fun setupControls() = with(binding) {
        playButton.setOnClickListener { youTubePlayer.play() }
        pauseButton.setOnClickListener { youTubePlayer.pause() }
        enterFullScreenImageButton.setOnClickListener {
            activity.enterFullScreen()
            showFullScreenButton(activityIsFullScreen = true)
        }
        exitFullScreenImageButton.setOnClickListener {
            activity.exitFullScreen()
            showFullScreenButton(activityIsFullScreen = false)
        }
        // When hideControlsOnTouch is false, panel taps do nothing.
        panel.setOnClickListener {
            if (hideControlsOnTouch) setControlsVisible(!controlsVisible)
        }
        timeBar.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                isScrubbing = true
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                // position is in milliseconds and the integer division drops the fraction, so 65
                // 400 ms shows 1:05.
                currentTimeTextView.text = formatTime(position / MILLIS)
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                isScrubbing = false
                // The flag is cleared before the seek, so the next onCurrentSecond moves the thumb
                // again. A cancelled scrub sends no seek and is corrected by the next update. For
                // example, 90 500 ms seeks to 90.5f.
                if (!canceled) youTubePlayer.seekTo(position.toFloat() / MILLIS)
            }
        })
    }

    private fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        // INVISIBLE keeps the group's space in the layout, so neighbouring views don't shift when
        // the controls hide.
        binding.controllerGroup.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.controllerGroup.requestLayout()
    }

    private fun showFullScreenButton(activityIsFullScreen: Boolean) = with(binding) {
        if (activityIsFullScreen) {
            enterFullScreenImageButton.gone()
            exitFullScreenImageButton.visible()
        } else {
            enterFullScreenImageButton.visible()
            exitFullScreenImageButton.gone()
        }
    }

    private fun updatePlayPause() = with(binding) {
        if (isPlaying) {
            playButton.gone()
            pauseButton.visible()
        } else {
            playButton.visible()
            pauseButton.gone()
        }
    }

    private var durationSeconds = 0f

    /**
     * The duration is always refreshed, but the position only when no scrub is running. For
     * example, 61.5f shows 1:01 and puts the thumb at 61 500 ms.
     */
    private fun updateTime(currentSecond: Float, duration: Float) = with(binding) {
        if (!isScrubbing) {
            currentTimeTextView.text = formatTime(currentSecond.toLong())
            timeBar.setPosition((currentSecond * MILLIS).toLong())
        }
        timeDurationTextView.text = formatTime(duration.toLong())
        timeBar.setDuration((duration * MILLIS).toLong())
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // BUFFERING counts as playing, so the pause button stays up while the video loads.
        isPlaying = state == PlayerConstants.PlayerState.PLAYING ||
            state == PlayerConstants.PlayerState.BUFFERING
        updatePlayPause()
        // On pause or end the controls are forced back on, so the user can resume even after
        // hiding them.
        if (state == PlayerConstants.PlayerState.ENDED || state == PlayerConstants.PlayerState.PAUSED) {
            setControlsVisible(true)
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // Uses the duration stored by onVideoDuration, which is 0 until that callback arrives.
        updateTime(second, durationSeconds)
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        durationSeconds = duration
        // A new duration also resets the shown position to 0.
        updateTime(0f, duration)
    }

    companion object {
        private const val MILLIS = 1000L

        /**
         * There is no hours field, so minutes keep growing: 3 725 s gives "62:05". Locale.US keeps
         * the digits ASCII in every locale.
         */
        fun formatTime(totalSeconds: Long): String {
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            return String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }
}
