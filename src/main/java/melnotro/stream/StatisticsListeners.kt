package melnotro.stream

import melnotro.databinding.AudioStreamPageBinding
import melnotro.databinding.StreamPageBinding

/** The stream pages of the live match pager and the callbacks their host implements. */
object StatisticsListeners {
    /** The host's side of the stream pages, plus the scoreboard's collapse and the chosen stream kind. */
    interface ActionCallbacks : StreamBoard.BoardListener {
        fun onCollapseChanged(isCollapsed: Boolean)

        fun onAudioStreamSelected() = Unit

        fun onVideoStreamSelected() = Unit
    }

    /** The video stream page: a tap on play loads the stream and starts it. */
    class StreamPage(binding: StreamPageBinding) : StreamBoard(binding.root, "STREAM") {
        init {
            binding.streamPlay.setOnClickListener {
                boardListener?.onLoadStream()
                boardListener?.onPlay()
            }
        }
    }

    /** The audio stream page: a tap on play loads the stream and starts it. */
    class AudioStreamPage(binding: AudioStreamPageBinding) : StreamBoard(binding.root, "AUDIO_STREAM") {
        init {
            binding.streamPlay.setOnClickListener {
                boardListener?.onLoadStream()
                boardListener?.onPlay()
            }
        }
    }
}
