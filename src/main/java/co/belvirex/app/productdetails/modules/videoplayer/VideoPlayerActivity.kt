/*
 * Plays a video from the URL in the "videoUrl" intent extra with ExoPlayer and swaps the
 * visibility of the full-screen buttons. The base class does the full-screen work itself. The
 * player is created in onStart and released in onStop on API levels above 23; on 23 and below,
 * onResume and onPause do this instead. releasePlayer saves the position and window index before
 * discarding the player, and initializePlayer seeks back to them, so playback resumes where it
 * stopped after the activity returns.
 */
package co.belvirex.app.productdetails.modules.videoplayer

import android.os.Bundle
import android.widget.ImageButton
import androidx.core.app.ActivityCompat
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityVideoPlayerBinding
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.isScreenReaderEnabled
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.Util

class VideoPlayerActivity : BaseVideoPlayerActivity() {

	private lateinit var videoUrl: String

	// ExoPlayer
	private var player: SimpleExoPlayer? = null
	private var playWhenReady = true
	/**
	 * Written by releasePlayer and passed to seekTo on the next initialization; both start at 0,
	 * so the first run plays from the beginning.
	 */
	private var currentWindow = 0
	private var playbackPosition: Long = 0

	// UI
	private lateinit var binding: ActivityVideoPlayerBinding

	private lateinit var enterFullScreenButton: ImageButton
	private lateinit var exitFullScreenButton: ImageButton

	// Lifecycle

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setupButtons()

		// A missing extra becomes an empty string.
		videoUrl = intent.getStringExtra("videoUrl").orEmpty()
	}

	override fun onStart() {
		super.onStart()
		if (Util.SDK_INT > 23) {
			initializePlayer()
		}
	}

	override fun onResume() {
		super.onResume()
		// On API 23 and below the player is always set up here; above that, only when none exists,
		// since onStart normally creates it.
		if (Util.SDK_INT <= 23 || player == null) {
			initializePlayer()
		}
	}

	override fun onPause() {
		super.onPause()
		if (Util.SDK_INT <= 23) {
			releasePlayer()
		}
	}

	override fun onStop() {
		super.onStop()
		if (Util.SDK_INT > 23) {
			releasePlayer()
		}
	}

	override fun enterFullScreen() {
		super.enterFullScreen()

		enterFullScreenButton.gone()
		exitFullScreenButton.visible()
	}

	override fun exitFullScreen() {
		super.exitFullScreen()

		enterFullScreenButton.visible()
		exitFullScreenButton.gone()
	}

	private fun setupButtons() {
		enterFullScreenButton = ActivityCompat.requireViewById<ImageButton>(this, R.id.enterFullScreenImageButton)
		exitFullScreenButton = ActivityCompat.requireViewById<ImageButton>(this, R.id.exitFullScreenImageButton)

		enterFullScreenButton.setOnClickListener { enterFullScreen() }
		exitFullScreenButton.setOnClickListener { exitFullScreen() }
	}

	// Exoplayer Setup

	private fun initializePlayer() {
		// Reuses an existing player, so a call from both onStart and onResume does not build a
		// second one.
		if (player == null) {
			player = SimpleExoPlayer.Builder(this).build()
		}

		binding.playerView.player = player

		val mediaItem = MediaItem.Builder()
			.setUri(videoUrl)
			.build()

		// If setting the media item throws, a non-cancelable dialog is shown whose OK button
		// finishes the activity, and prepare is skipped.
		try {
			player?.setMediaItem(mediaItem)
		}
		catch (_: Exception) {
			DialogHelper.showConfirmationDialog(
				this,
				getString(R.string.unexpected_error),
				BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors,
				getString(android.R.string.ok),
				cancelable = false,
				onPositiveButtonClicked = { finish() }
			)
			return
		}

		val isScreenReaderEnabled = isScreenReaderEnabled()
		// With a screen reader on, playback does not start on its own. The controls also stay
		// visible on touch, so they remain reachable.
		player?.playWhenReady = !isScreenReaderEnabled
		player?.seekTo(currentWindow, playbackPosition)
		player?.prepare()

		binding.playerView.setControllerHideOnTouch(!isScreenReaderEnabled)
	}

	private fun releasePlayer() {
		// Does nothing when no player exists. Clearing the field lets the next initializePlayer
		// build a fresh instance.
		player?.let {
			playbackPosition = it.currentPosition
			currentWindow = it.currentWindowIndex
			playWhenReady = it.playWhenReady
			it.release()
			player = null
		}
	}

}
