package fortuna.core.toolbar.ui

/** The toolbar filter button: shown plain, shown as active (filters applied), or not shown. */
enum class FilterButtonState {
    DEFAULT,
    FILTERED,
    HIDDEN,
}
