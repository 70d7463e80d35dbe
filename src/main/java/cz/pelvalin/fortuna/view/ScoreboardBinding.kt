package cz.pelvalin.fortuna.view

/** The views of a scoreboard that its fragment reaches into: for now the stream area. */
interface ScoreboardBinding {
    /** The stream area (player, error, web view container), or null when the scoreboard has none. */
    fun getStreamView(): StreamPlayerView?
}
