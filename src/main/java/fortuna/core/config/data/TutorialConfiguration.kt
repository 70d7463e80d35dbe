/*
 * Immutable data class holding one nullable string per tutorial entry, fifteen in all.
 */
package fortuna.core.config.data

/**
 * No parameter has a default, so callers must pass all fifteen, with null where a value is absent.
 */
data class TutorialConfiguration(
    val quickbetV2: String?,
    val lockV2: String?,
    val fullscreenV2: String?,
    val filterV2: String?,
    val homepage: String?,
    val layout: String?,
    val jalvedor: String?,
    val navigation: String?,
    val liveMatches: String?,
    val topCompetitions: String?,
    val darkMode: String?,
    val premadeAko: String?,
    val smartOdds: String?,
    val play: String?,
    val luck: String?
)
