/*
 * Named group of ladders, with overall, home, away and form views, each optional.
 */
package cz.pelvalin.fortuna.model.statistics.competition.table

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

data class CompetitionTable(
    private val groupName: Map<String, String>? = null,
    val overall: BaseLadder<OverviewLadderRow>? = null,
    val home: BaseLadder<OverviewLadderRow>? = null,
    val away: BaseLadder<OverviewLadderRow>? = null,
    val form: BaseLadder<FormLadderRow>? = null,
) {
    /**
     * Looks up the group name map using the configured live locale. The result is null when no
     * configuration exists or the map has no entry for that locale.
     */
    val name get() = if (ConfigurationManager.isConfiguration) groupName?.get(ConfigurationManager.configuration?.liveLocale) else null
}
