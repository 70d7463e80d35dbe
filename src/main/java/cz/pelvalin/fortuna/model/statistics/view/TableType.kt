package cz.pelvalin.fortuna.model.statistics.view

/** The sections of a match statistics screen; each can be collapsed or marked as favourite. */
enum class TableType {
    POINTS,
    DUEL,
    HOME,
    AWAY,
    GOALS,
    AVERAGE,
    TENNIS,
    SCORERS,
}
