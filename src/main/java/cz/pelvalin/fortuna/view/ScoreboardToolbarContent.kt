package cz.pelvalin.fortuna.view

/** Scoreboard shown as toolbar content. */
interface ScoreboardToolbarContent {
    /** Whether the scoreboard shows its full pager or only the collapsed header. */
    enum class ScoreboardViewState {
        EXPANDED,
        COLLAPSED
    }
}
