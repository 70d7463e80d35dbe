package cz.pelvalin.fortuna.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import cz.pelvalin.fortuna.repository.StreamRepository
import fortuna.core.network.ApiResult
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.math.abs
import kotlin.math.min

/**
 * Plays a live detail's stream full screen, in landscape. The detail screen detaches its player
 * (StreamViewModel.detachPlayer) and opens this with the stream's id; [StreamRepository] hands the
 * same player over. Opened by turning the device, turning it back to portrait closes it; opened
 * from the full-screen button, only back closes it.
 */
class FullScreenActivity : AppCompatActivity() {
    private val streamRepository: StreamRepository by inject()
    private lateinit var playerView: StyledPlayerView
    private var fromButton = false

    private val orientationListener: OrientationEventListener by lazy {
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN || fromButton) return
                if (isNearOrientation(orientation, 0) || isNearOrientation(orientation, 180)) {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        fromButton = intent.getBooleanExtra(EXTRA_FROM_BUTTON, false)
        playerView = StyledPlayerView(this).apply { setBackgroundColor(Color.BLACK) }
        setContentView(playerView)

        @Suppress("DEPRECATION")
        val streamId = intent.getParcelableExtra<StreamRepository.StreamId>(EXTRA_STREAM)
        streamRepository.getPlayerLiveData(streamId).observe(this) { result ->
            if (result is ApiResult.Success) {
                playerView.player = result.data as Player?
            }
        }
        // The same stream with a live player is not loaded again: the repository republishes it.
        lifecycleScope.launch { streamRepository.changeStream(streamId, true) }
        setResult(RESULT_OK)
    }

    override fun onResume() {
        super.onResume()
        orientationListener.enable()
    }

    override fun onPause() {
        orientationListener.disable()
        super.onPause()
    }

    override fun onDestroy() {
        playerView.player = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_STREAM = "stream"
        private const val EXTRA_FROM_BUTTON = "fromButton"

        /** How far (degrees) a reading may be from a side and still count as it. */
        private const val ORIENTATION_TOLERANCE = 20

        fun createIntent(context: Context, streamId: StreamRepository.StreamId, fromButton: Boolean = false): Intent =
            Intent(context, FullScreenActivity::class.java)
                .putExtra(EXTRA_STREAM, streamId)
                .putExtra(EXTRA_FROM_BUTTON, fromButton)

        /** True when [orientation] (degrees, as OrientationEventListener reports it) is near [target]. */
        fun isNearOrientation(orientation: Int, target: Int): Boolean {
            val difference = abs(orientation - target) % 360
            return min(difference, 360 - difference) <= ORIENTATION_TOLERANCE
        }
    }
}
