/*
 * Shows a YouTube video whose id comes from the "youtubeVideoId" intent extra, in a player view
 * with a custom controller layout. The player view observes the activity lifecycle. A
 * PlayerStateListener receives the inflated controller, the screen-reader flag and this activity.
 */
package co.belvirex.app.productdetails.modules.videoplayer

import android.os.Bundle
import android.widget.ImageView
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityYoutubePlayerBinding
import co.belvirex.commonandroid.extensions.isScreenReaderEnabled
import co.belvirex.commonandroid.extensions.view.gone

class YoutubePlayerActivity : BaseVideoPlayerActivity() {

	// UI
	private lateinit var binding: ActivityYoutubePlayerBinding

	private lateinit var videoId: String

	private var customPlayerUiController: YoutubePlayerController? = null

	// Lifecycle

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityYoutubePlayerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Registering the view lets it react to the activity's lifecycle events.
		lifecycle.addObserver(binding.youtubePlayerView)

		// Gets video id
		videoId = intent.getStringExtra("youtubeVideoId") ?: ""

		setupListeners()
	}

	private fun setupListeners() {
		val customPlayerUi = binding.youtubePlayerView
			.inflateCustomPlayerUi(R.layout.youtube_player_controller)
		// Read once at setup and handed to the listener, so toggling the screen reader later does
		// not change its behaviour.
		val isScreenReaderEnabled = isScreenReaderEnabled()
		binding.youtubePlayerView.addYouTubePlayerListener(
			PlayerStateListener(
				customPlayerUi = customPlayerUi,
				isScreenReaderEnabled = isScreenReaderEnabled,
				youtubePlayerActivity = this
			)
		)
		// Hides the play/pause button when the layout has one; the ?. call skips this when no such
		// view exists.
		binding.youtubePlayerView.findViewById<ImageView>(R.id.play_pause_button)?.gone()
	}
}
