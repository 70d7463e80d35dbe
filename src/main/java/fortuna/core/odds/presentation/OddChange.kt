package fortuna.core.odds.presentation

/** Which way an odd moved since its previous value, for the arrow its button shows. */
enum class OddChange {
    INCREASED,
    DECREASED,
    UNCHANGED,
}
