package fortuna.feature.menu.presentation

/** The actions of the testing-options (debug) menu. */
enum class ItemType {
    MISSING_TRANSLATION,
    REMOTE_CONFIG_OVERWRITE,
    CHANGE_ENDPOINT,
    CRASH_TEST,
}
