package fortuna.feature.jalvedorHistory.presentation.overview

/**
 * How the history overview treats a tap on a ticket: NONE opens its detail, SINGLE keeps one
 * picked ticket (ticket picker), MULTISELECT keeps several in tap order.
 */
enum class SelectionMode {
    NONE,
    SINGLE,
    MULTISELECT,
}
