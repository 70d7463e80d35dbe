/*
 * Numeric limits. All default to 0 except maxDefaultExpanded, which defaults to 3.
 */
package fortuna.core.config.data

data class PrematchConfig(
    val maxPopularSports: Int = 0,
    val maxPopularLeagues: Int = 0,
    val maxDefaultExpanded: Int = 3,
)
