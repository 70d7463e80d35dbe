/*
 * Builds the football statistics screen as a flat run of row models from `data`. It covers the
 * head-to-head duel, the previous and next matches of each team, league tables, over/under goals
 * and top scorers. Each section emits a collapsible header and, when expanded, content rows, and
 * some sections also get a filter row. `buildModels` runs every section builder twice: first for
 * sections whose table key is in `favoritesStats`, then for the rest, so favourited sections come
 * first. Every model id passes through `epoxyItemAdded`, which records repeats that are reported
 * to `Analytics` at the end of the build. User actions leave through the constructor callbacks,
 * and collapse, favourite and filter state comes back through `data` and `getFilterSelection`.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.match.duel.DuelMatches
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfoResult
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics

import fortuna.core.odds.data.MatchDetailModel

import app.io.MatchDetailStatistics
import fortuna.support.TableTypeMapper
import melnotro.statsmodels.BallSportOverviewFormHolderModel_
import melnotro.statsmodels.CommonScorersHolderModel_
import melnotro.statsmodels.EmptyPlaceholderModel_
import melnotro.statsmodels.ExpandCollapseHeaderHolderModel_
import melnotro.statsmodels.FilterRow
import melnotro.statsmodels.LegendHolderModel_
import melnotro.statsmodels.MutualMatchesHolderModel_
import melnotro.statsmodels.OverUnderDuelRow_
import melnotro.statsmodels.OverviewFootballRow_
import melnotro.statsmodels.StatisticsMatchHolderModel_
import melnotro.statsmodels.TeamNameHeaderRow_

/**
 * The three callbacks are handed unchanged to header and filter row models; this class never calls
 * them itself, and `tm` supplies every translated label.
 */
class FootballMarketsController(
        private val onExpand: (Int?, TableType?, String?) -> Unit,
        private val onFilterSelect: (FilterHeader, String) -> Unit,
        private val onFavorite: (Boolean, ExpandableHeader, String) -> Unit,
        private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * Ids seen so far in the current build; cleared at the start of `buildModels` and filled only
     * by `epoxyItemAdded`.
     */
    val currentIds: MutableList<String> = ArrayList()

    /**
     * Ids that were already in `currentIds` when added again during the same build; a third
     * occurrence adds a second entry here.
     */
    val duplicityIds: MutableList<String> = ArrayList()

    /**
     * The initial value holds an empty `FootballMatch`, so the casts in `createModels` and
     * `sendDuplicateIdsToAnalytics` also hold before any data is assigned.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(MatchDetailStatistics(FootballMatch(), emptyList(), emptyList(), emptyMap()))

    /**
     * The type argument is erased, so this cast checks only `MatchDetailStatistics`; a match of
     * another type would fail later, when its football members are read.
     */
    private fun createModels(isFavorited: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val stat = data as MatchDetailStatistics<FootballMatch>

        // The call order fixes the order of sections on screen within one favourite pass: duel,
        // team matches, tables, over/under, scorers.
        createDuels(isFavorited, stat)
        createPreviousNext(isFavorited, stat)
        createTables(isFavorited, stat)
        createOverUnder(isFavorited, stat)
        createScorers(isFavorited, stat)
    }

    /**
     * Emits the duel section in only the pass whose `isFavorited` equals the section's favourite
     * state; unlike tables and scorers, its header appears even when there is no duel data.
     */
    private fun createDuels(isFavorited: Boolean, stat: MatchDetailStatistics<FootballMatch>) {
        val tableType = TableType.DUEL
        val isFavoriteTable = stat.favoritesStats.contains(TableTypeMapper.tableKey(tableType, null))

        if (isFavorited == isFavoriteTable) {
            val isCollapsed = stat.collapsedStats.contains(TableTypeMapper.tableKey(tableType, null))
            val expHeader = ExpandableHeader(tableType, !isCollapsed, tm.translate("stats.header.duel"), isFavoriteTable, null)

            // The id contains the favourite and expanded flags, so toggling either gives the
            // header a new id.
            val headerId = "Football 1 - ${expHeader.label} ${expHeader.type.name} ${expHeader.isFavorited} ${expHeader.isExpanded}"
            epoxyItemAdded(headerId)
            ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false)
                    .id(headerId)
                    .header(expHeader)
                    .addTo(this)

            val duel = stat.match?.duelMatches
            val results = duel?.results
            // Real content needs the duel, a non-empty results list and a win ratio; if any is
            // missing the placeholder path is taken instead.
            if (duel != null && !results.isNullOrEmpty() && duel.winRatio != null) {
                createExpandedDuelContent(isCollapsed, duel, expHeader, results)
            } else {
                createColapsedDuelContent(isCollapsed, expHeader)
            }
        }
    }

    /**
     * Despite its name, this emits a "no data" placeholder only when the section is expanded; a
     * collapsed section shows just its header.
     */
    private fun createColapsedDuelContent(isCollapsed: Boolean, expHeader: ExpandableHeader) {
        if (!isCollapsed) {
            val emptyId = "Football 3 - ${expHeader.type.name} EMPTY"
            epoxyItemAdded(emptyId)
            EmptyPlaceholderModel_().id(emptyId).text(tm.translate("stats.duel.nodata")).addTo(this)
        }
    }

    /**
     * Emits the win ratio row followed by one row per mutual match, all skipped when the section
     * is collapsed.
     */
    private fun createExpandedDuelContent(isCollapsed: Boolean, duel: DuelMatches, expHeader: ExpandableHeader, results: List<MatchInfoResult>) {
        if (!isCollapsed) {
            val ratioModel = MutualMatchesHolderModel_(tm)
            // The id encodes away wins, ties and home wins; for example, 3 away wins, 1 tie and 2
            // home wins give "Football 2 - DUEL_3/1/2".
            val ratioId = "Football 2 - ${expHeader.type.name}_${duel.winRatio?.away?.won}/${duel.winRatio?.tie}/${duel.winRatio?.home?.won}"
            epoxyItemAdded(ratioId)
            ratioModel.id(ratioId)
            duel.winRatio?.let { ratioModel.winRatio(it) }
            // `selected` comes from the superclass and is passed through unchanged.
            ratioModel.selected(selected)
            ratioModel.addTo(this)
            // Each match id comes from `duelMatchId`, so two results that map to the same id end
            // up in `duplicityIds`.
            results.forEach { duelMatch ->
                val matchId = SportMarketsController.duelMatchId(duelMatch)
                epoxyItemAdded(matchId)
                StatisticsMatchHolderModel_().id(matchId).matchInfo(duelMatch).addTo(this)
            }
        }
    }

    /**
     * Without an `overUnderDuel` on the match, the whole section, header included, is left out.
     */
    private fun createOverUnder(isFavorited: Boolean, stat: MatchDetailStatistics<FootballMatch>) {
        if (stat.match?.overUnderDuel != null) {
            val tableType = TableType.GOALS
            val isFavoriteTable = stat.favoritesStats.contains(TableTypeMapper.tableKey(tableType, null))
            if (isFavorited == isFavoriteTable) {
                val isCollapsed = stat.collapsedStats.contains(TableTypeMapper.tableKey(tableType, null))
                // The label is empty here, so the header id below varies only with the table type.
                val expHeader = ExpandableHeader(tableType, !isCollapsed, "", isFavoriteTable, null)

                val headerId = "Football 30 - ${expHeader.label}_${expHeader.type.name}"
                epoxyItemAdded(headerId)
                ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false)
                        .id(headerId)
                        .header(expHeader)
                        .addTo(this)

                if (!isCollapsed) {
                    // The filter options are the names of the over/under data entries, rendered
                    // through string templates, so a null name becomes the text "null".
                    val overUnderDuelHeader = FilterHeader(TableType.GOALS, stat.match.overUnderDuel?.overUnderDataList?.map { "${it.name}" } ?: listOf())
                    // With no stored selection, index 2 of the option list is preselected.
                    overUnderDuelHeader.selection = getFilterSelection(overUnderDuelHeader, expHeader.groupName) ?: 2

                    // The filter row receives the header's group name, which is also the key
                    // passed to `getFilterSelection` above, so the stored choice is read back
                    // under the same name.
                    val filterId = "Football 31 - ${overUnderDuelHeader.type.name}_${expHeader.groupName}"
                    epoxyItemAdded(filterId)
                    FilterRow(onFilterSelect, tm, expHeader.groupName)
                            .id(filterId)
                            .filterHeader(overUnderDuelHeader)
                            .addTo(this)

                    // The row id depends only on the two team names, so changing the filter keeps
                    // the same id while the row model gets a new index.
                    val overUnderId = "Football 32 - ${stat.match.overUnderDuel?.home?.name} ${stat.match.overUnderDuel?.away?.name} OVER_UNDER"
                    epoxyItemAdded(overUnderId)
                    OverUnderDuelRow_(tm)
                            .id(overUnderId)
                            .overUnderDuelIndex(OverUnderDuelIndex(overUnderDuelHeader.selection, stat.match.overUnderDuel))
                            .selected(selected)
                            .addTo(this)
                }
            }
        }
    }

    /**
     * Runs once per entry of `previousNextTeamMatches`; with no match or a null list, nothing is
     * emitted.
     */
    private fun createPreviousNext(isFavorited: Boolean, stat: MatchDetailStatistics<FootballMatch>) {
        stat.match?.previousNextTeamMatches?.forEachIndexed { index, previousNextTeamMatches ->
            val tableType = if (index == 0) TableType.HOME else TableType.AWAY
            // Team names are maps looked up by the configured live locale; a missing name, preview
            // or configuration leaves an empty subtitle in the header text.
            val subtitle = if (index == 0) stat.match.preview?.home?.name?.get(ConfigurationManager.configuration?.liveLocale) else stat.match.preview?.away?.name?.get(ConfigurationManager.configuration?.liveLocale)

            val isFavoriteTable = stat.favoritesStats.contains(TableTypeMapper.tableKey(tableType, null))
            if (isFavorited == isFavoriteTable) {
                val isCollapsed = stat.collapsedStats.contains(TableTypeMapper.tableKey(tableType, null))
                val expHeader = ExpandableHeader(tableType, !isCollapsed, tm.translate("stats.header.matches", subtitle
                        ?: ""), isFavoriteTable, null)

                val headerId = "Football 4 - ${expHeader.label} ${expHeader.type.name}"
                epoxyItemAdded(headerId)
                ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false)
                        .id(headerId)
                        .header(expHeader)
                        .addTo(this)

                if (!isCollapsed) {
                    val header = FilterHeader(tableType, listOf("stats.filter.before", "stats.filter.after"))
                    // Selection 0 shows previous matches and 1 shows next matches; here the stored
                    // choice is keyed by the table type name rather than the group name.
                    header.selection = getFilterSelection(header, expHeader.type.name) ?: 0

                    // The selection is part of the id, so switching between previous and next
                    // replaces the filter row model.
                    val filterId = "Football 5 - ${header.type.name} ${header.selection}"
                    epoxyItemAdded(filterId)
                    FilterRow(onFilterSelect, tm, expHeader.type.name)
                            .id(filterId)
                            .filterHeader(header)
                            .addTo(this)
                    // Any selection other than 0 or 1 leaves the expanded section with only its
                    // header and filter row.
                    when (header.selection) {
                        0 -> {
                            if (previousNextTeamMatches.previous != null && previousNextTeamMatches.previous.isNotEmpty()) {
                                previousNextTeamMatches.previous.forEach { match ->
                                    val matchId = SportMarketsController.matchResultId(tableType.name, match)
                                    epoxyItemAdded(matchId)
                                    StatisticsMatchHolderModel_().id(matchId).matchInfo(match).addTo(this)
                                }
                            } else {
                                // The id differs per table type and selection, so the HOME and
                                // AWAY placeholders and the previous and next placeholders never
                                // share an id.
                                val emptyId = "Football 6 - ${expHeader.type.name} ${header.selection} EMPTY"
                                epoxyItemAdded(emptyId)
                                EmptyPlaceholderModel_().id(emptyId)
                                        .text(tm.translate("stats.duel.nodata")).addTo(this)
                            }
                        }
                        1 -> {
                            if (previousNextTeamMatches.next != null && previousNextTeamMatches.next.isNotEmpty()) {
                                previousNextTeamMatches.next.forEach { match ->
                                    val matchId = SportMarketsController.matchResultId(tableType.name, match)
                                    epoxyItemAdded(matchId)
                                    StatisticsMatchHolderModel_().id(matchId).matchInfo(match).addTo(this)
                                }
                            } else {
                                val emptyId = "Football 6 - ${expHeader.type.name} ${header.selection} EMPTY"
                                epoxyItemAdded(emptyId)
                                EmptyPlaceholderModel_().id(emptyId)
                                        .text(tm.translate("stats.duel.nodata")).addTo(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scorers are shown only when there are exactly two ladders; the first is treated as home and
     * the second as away.
     */
    private fun createScorers(isFavorited: Boolean, stat: MatchDetailStatistics<FootballMatch>) {
        // With any other count, including null, not even a header is emitted.
        stat.match?.teamScorerLadders?.takeIf { it.size == 2 }?.let {
            val tableType = TableType.SCORERS
            val isFavoriteTable = stat.favoritesStats.contains(TableTypeMapper.tableKey(tableType, null))
            if (isFavorited == isFavoriteTable) {
                val isCollapsed = stat.collapsedStats.contains(TableTypeMapper.tableKey(tableType, null))
                val expHeader = ExpandableHeader(tableType, !isCollapsed, "", isFavoriteTable, null)

                // The label is empty here, so this id is just the prefix and the table type name.
                val headerId = "Football 21 - ${expHeader.label}_${expHeader.type.name}"
                epoxyItemAdded(headerId)
                ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false)
                        .id(headerId)
                        .header(expHeader)
                        .addTo(this)

                if (!isCollapsed) {
                    val home = it[0]
                    val away = it[1]

                    // The team header row carries only the two team names; player rows follow
                    // below it.
                    val teamsId = "Football 22 - ${expHeader.type.name}  ${home.teamName}  ${away.teamName}"
                    epoxyItemAdded(teamsId)
                    CommonScorersHolderModel_(tm, true)
                            .id(teamsId)
                            .homeTeamName(home.teamName)
                            .awayTeamName(away.teamName)
                            .addTo(this)

                    // `i` mirrors the repeat index and picks the same position in both ladders;
                    // `getOrNull` yields null for the shorter side.
                    var i = 0
                    // One row more than the longer ladder, the last one without players
                    repeat(Math.max(home.scorerLadder?.size ?: 0, away.scorerLadder?.size
                            ?: 0) + 1) {
                        // For example, ladders of 3 and 5 give 6 rows: rows 3 and 4 have null home
                        // fields, and row 5 has all four fields null. Two rows with identical
                        // names and goals would share an id.
                        val rowId = "Football 23 - ${home.scorerLadder?.getOrNull(i)?.playerName} ${away.scorerLadder?.getOrNull(i)?.playerName} ${home.scorerLadder?.getOrNull(i)?.goals} ${away.scorerLadder?.getOrNull(i)?.goals}"
                        epoxyItemAdded(rowId)
                        CommonScorersHolderModel_(tm, false)
                                .id(rowId)
                                .homePlayerName(home.scorerLadder?.getOrNull(i)?.playerName)
                                .awayPlayerName(away.scorerLadder?.getOrNull(i)?.playerName)
                                .homeGoals(home.scorerLadder?.getOrNull(i)?.goals)
                                .awayGoals(away.scorerLadder?.getOrNull(i)?.goals)
                                .addTo(this)
                        i++
                    }
                }
            }
        }
    }

    /**
     * The favourite state is read before the tables are checked, so the filter on the next line
     * both requires data and picks the right pass.
     */
    private fun createTables(isFavorited: Boolean, stat: MatchDetailStatistics<FootballMatch>) {
        val tableType = TableType.POINTS
        val isFavoriteTable = stat.favoritesStats.contains(TableTypeMapper.tableKey(tableType, null))
        // A null or empty table list skips the section entirely, header included.
        stat.match?.tables?.takeIf { it.isNotEmpty() && isFavorited == isFavoriteTable }?.let { tables ->
            val isCollapsed = stat.collapsedStats.contains(TableTypeMapper.tableKey(tableType, null))
            val expHeader = ExpandableHeader(tableType, !isCollapsed, "", isFavoriteTable, null)

            // The expanded flag is part of the id, so collapsing or expanding replaces the header
            // model.
            val headerId = "Football 7 - ${expHeader.label}_${expHeader.type.name}_${expHeader.groupName}_${expHeader.isExpanded}"
            epoxyItemAdded(headerId)
            ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.FOOTBALL, false, false)
                    .id(headerId)
                    .header(expHeader)
                    .addTo(this)

            if (!isCollapsed) {
                val header = FilterHeader(tableType, listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form"))
                // Selection 0 is total, 1 home, 2 away and 3 form, matching the order of the
                // option keys above; the default is 0.
                header.selection = getFilterSelection(header, expHeader.groupName) ?: 0

                val filterId = "Football 8 - ${header.type.name}"
                epoxyItemAdded(filterId)
                FilterRow(onFilterSelect, tm, expHeader.groupName)
                        .id(filterId)
                        .filterHeader(header)
                        .addTo(this)

                // Each table gets its own title row, indexed by `tableIndex` so that titles of
                // different tables get distinct ids.
                tables.forEachIndexed { tableIndex, table ->
                    if (tables.size > 1) {
                        val divisionId = "Football 9 - ${table.name ?: "DIVISION"}"
                        epoxyItemAdded(divisionId)
                        TeamNameHeaderRow_().id(divisionId).title(table.name ?: "").addTo(this)
                    }

                    when (header.selection) {
                        0 -> {
                            // A row built with `row(null)` and the `true` flag serves as the
                            // column title for this table.
                            val titleId = "Football 10 - ${expHeader.type.name} OVERVIEW_ROW $tableIndex"
                            epoxyItemAdded(titleId)
                            OverviewFootballRow_(tm, true)
                                    .id(titleId)
                                    .row(null)
                                    .addTo(this)

                            table.overall?.rows?.forEach { row ->
                                epoxyItemAdded("Football 11 - " + SportMarketsController.overviewRowId(expHeader.type.name, row.name))
                                OverviewFootballRow_(tm, false)
                                        .id(SportMarketsController.overviewRowId(expHeader.type.name, row.name))
                                        .row(row)
                                        .addTo(this)
                            }

                            // Legend rows come from `rankFlags` over the overall rows, one per
                            // returned flag, and appear only in the total view.
                            table.overall?.rows?.let { TableTypeMapper.rankFlags(it) }?.forEach { flag ->
                                val legendId = "Football 12 - ${flag.name} $tableIndex"
                                epoxyItemAdded(legendId)
                                LegendHolderModel_(tm)
                                        .id(legendId)
                                        .rankFlag(flag)
                                        .addTo(this)
                            }
                        }
                        1 -> {
                            val titleId = "Football 13 - ${expHeader.type.name} OVERVIEW_ROW $tableIndex"
                            epoxyItemAdded(titleId)
                            OverviewFootballRow_(tm, true)
                                    .id(titleId)
                                    .row(null)
                                    .addTo(this)

                            table.home?.rows?.forEach { row ->
                                val rowId = "Football 14 - " + SportMarketsController.overviewRowId(expHeader.type.name, row.name)
                                epoxyItemAdded(rowId)
                                OverviewFootballRow_(tm, false)
                                        .id(rowId)
                                        .row(row)
                                        .addTo(this)
                            }
                        }
                        2 -> {
                            val titleId = "Football 15 - ${expHeader.type.name} OVERVIEW_ROW $tableIndex"
                            epoxyItemAdded(titleId)
                            OverviewFootballRow_(tm, true)
                                    .id(titleId)
                                    .row(null)
                                    .addTo(this)

                            table.away?.rows?.forEach { row ->
                                val rowId = "Football 16 - " + SportMarketsController.overviewRowId(expHeader.type.name, row.name)
                                epoxyItemAdded(rowId)
                                OverviewFootballRow_(tm, false)
                                        .id(rowId)
                                        .row(row)
                                        .addTo(this)
                            }
                        }
                        3 -> {
                            // The form view uses a different row model from the other three views,
                            // both for its title and for its team rows.
                            val titleId = "Football 17 - ${expHeader.type.name}OVERVIEW_FORM_ROW $tableIndex"
                            epoxyItemAdded(titleId)
                            BallSportOverviewFormHolderModel_(tm, true)
                                    .id(titleId)
                                    .row(null)
                                    .addTo(this)

                            table.form?.rows?.forEach { row ->
                                val rowId = SportMarketsController.formRowId(expHeader.type.name, row.name)
                                epoxyItemAdded("Football 18 - $rowId}")
                                BallSportOverviewFormHolderModel_(tm, false)
                                        .id(rowId)
                                        .row(row)
                                        .addTo(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records first occurrences in `currentIds` and repeats in `duplicityIds`. It only records
     * them: the model is still added either way.
     */
    private fun epoxyItemAdded(s: String) {
        if (this.currentIds.contains(s)) {
            this.duplicityIds.add(s)
        } else {
            this.currentIds.add(s)
        }
    }

    /**
     * Both id lists are cleared first, so duplicate detection covers a single build only.
     */
    override fun buildModels() {
        // Ids are tracked per build to detect duplicates
        currentIds.clear()
        duplicityIds.clear()

        // The favourite pass runs first, so favourited sections are listed above the others; each
        // section passes its filter in exactly one of the two calls.
        createModels(true)
        createModels(false)

        // This runs after both passes, so it sees every repeat from the whole build.
        sendDuplicateIdsToAnalytics()
    }

    private fun sendDuplicateIdsToAnalytics() {
        @Suppress("UNCHECKED_CAST")
        val stat = data as MatchDetailStatistics<FootballMatch>
        // Each field falls back to "EMPTY" when `matchDetail`, its data or the field is null. A
        // non-null data of another type makes the cast throw.
        val matchId: String = (stat.matchDetail?.data as MatchDetailModel?)?.matchid
                ?: "EMPTY"
        val leagueId: String = (stat.matchDetail?.data as MatchDetailModel?)?.leagueid
                ?: "EMPTY"
        val nameMatch: String = (stat.matchDetail?.data as MatchDetailModel?)?.nameMatch
                ?: "EMPTY"
        val competitionId: String = (stat.matchDetail?.data as MatchDetailModel?)?.competitionid
                ?: "EMPTY"
        val nameCompetition: String = (stat.matchDetail?.data as MatchDetailModel?)?.nameCompetition
                ?: "EMPTY"

        // Nothing is logged in a build without repeated ids.
        if (duplicityIds.isNotEmpty()) {
            Analytics.logEpoxyDuplicates(matchId, leagueId, nameMatch, competitionId, nameCompetition, duplicityIds)
        }
    }
}
