package cz.pelvalin.fortuna.model.statistics.sport

/** The sports whose match statistics the app can show; NONE for a sport without statistics. */
enum class StatsType {
    FOOTBALL,
    HOCKEY,
    TENNIS,
    BASKETBALL,
    HANDBALL,
    VOLLEYBALL,
    FLOORBALL,
    BASEBALL,
    FUTSAL,
    NONE,
}
