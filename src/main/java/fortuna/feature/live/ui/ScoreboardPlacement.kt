package fortuna.feature.live.ui

/** Where the scoreboard is placed. */
enum class ScoreboardPlacement {
    /**
     * Declared first, so UNKNOWN has ordinal 0.
     */
    UNKNOWN,
    PINNED,
    UNPINNED
}
