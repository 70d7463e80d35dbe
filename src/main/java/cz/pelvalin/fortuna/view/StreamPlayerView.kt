package cz.pelvalin.fortuna.view

import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import melnotro.stream.StreamBoard

/** The stream area of a scoreboard: shows the player, its error with one action, and hosts web players. */
interface StreamPlayerView {
    /** Switches the play/stop controls; [playing] true while the stream runs. */
    fun setPlaying(playing: Boolean)

    /** Shows [error] with an action button labelled [actionText] that runs [onAction]. */
    fun showError(error: String, actionText: String, onAction: (View) -> Unit)

    /** Drops the player and error and shows the idle stream area. */
    fun reset()

    fun setPlayer(player: Player)

    /** The layout web players (YouTube, Twitch) are added to. */
    fun getContainer(): ViewGroup?

    /** What the stream area's own controls call. */
    fun getCallbacks(): StreamBoard.BoardListener?

    fun pause()
}
