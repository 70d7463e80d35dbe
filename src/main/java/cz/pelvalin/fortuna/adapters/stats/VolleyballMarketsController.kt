/*
 * Builds the list models for a volleyball match's statistics screen out of the match data held in
 * `data`. `buildModels` makes two passes: the first emits only the sections the user has marked as
 * favorite, and the second emits the rest, so favorite sections appear at the top. Each pass
 * builds four section kinds in a fixed order: head-to-head duels, each team's previous and next
 * matches, standings tables, and over/under sets. Every section starts with an expand/collapse
 * header keyed by its `TableType`. Favorite and collapsed state come from statistics keys looked
 * up in `data.favoritesStats` and `data.collapsedStats`, and filter choices are read back through
 * `getFilterSelection`.
 */
package cz.pelvalin.fortuna.adapters.stats

import android.view.View
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.io.MatchDetailStatistics
import fortuna.support.TableTypeMapper
import melnotro.statsmodels.EmptyPlaceholderModel_
import melnotro.statsmodels.ExpandCollapseHeaderHolderModel_
import melnotro.statsmodels.FilterRow_
import melnotro.statsmodels.LegendHolderModel_
import melnotro.statsmodels.MutualMatchesHolderModel_
import melnotro.statsmodels.OverUnderDuelRow_
import melnotro.statsmodels.OverviewFormRow_
import melnotro.statsmodels.OverviewRow_
import melnotro.statsmodels.StatisticsMatchHolderModel_
import melnotro.statsmodels.TeamNameHeaderRow_

/**
 * Renders the volleyball sections; the three callbacks are handed to the header and filter row
 * models, which report expand, filter and favorite actions back to the caller.
 */
class VolleyballMarketsController(
    private val onExpand: (item: ExpandableHeader, view: View, itemView: View) -> Unit,
    private val onFilterSelect: (group: String, selected: Int) -> Unit,
    private val onFavorite: (type: TableType, favorite: Boolean, view: View) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {

    /**
     * Starts with an empty VolleyballMatch and empty collections, so the screen can render before
     * real statistics arrive; assigning a new value goes through the requestModelBuildOnChange
     * delegate.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(MatchDetailStatistics(VolleyballMatch(), emptyList(), emptyList(), emptyMap()))

    override fun buildModels() {
        // The favorite pass must run first; each section takes part in just one of the two passes,
        // because every builder compares its own favorite flag with isFavorite.
        createModels(true)
        createModels(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createModels(isFavorite: Boolean) {
        // Requires that `data` holds a VolleyballMatch; the builders below read
        // volleyball-specific fields from `match` after this cast.
        val data = data as MatchDetailStatistics<VolleyballMatch>
        createDuels(isFavorite, data)
        createPreviousNext(isFavorite, data)
        createTables(isFavorite, data)
        createOverUnder(isFavorite, data)
    }

    private fun createDuels(isFavorite: Boolean, data: MatchDetailStatistics<VolleyballMatch>) {
        val type = TableType.DUEL
        // The key is built from the table type alone (null second argument), so there is one
        // favorite flag and one collapsed flag per section type.
        val favorite = data.favoritesStats.contains(TableTypeMapper.statsKey(type, null))
        // Skips the section when its favorite state does not belong to the current pass, e.g. a
        // favorite DUEL is built in the true pass and ignored in the false pass.
        if (isFavorite == favorite) {
            val collapsed = data.collapsedStats.contains(TableTypeMapper.statsKey(type, null))
            val header = ExpandableHeader(type, !collapsed, tm.getString2("stats.header.duel"), favorite, null)
            // The duel header is added even when there is no duel data, so the user can still
            // collapse it or mark it as favorite.
            ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.VOLLEYBALL, false, false)
                .id("${header.label}_${header.type.name}")
                .item(header)
                .also { add(it) }
            // When duelMatches is null, the placeholder is shown whether or not the section is
            // collapsed; the collapsed check only guards the ratio and result rows.
            if (data.match?.duelMatches != null) {
                if (!collapsed) {
                    data.match?.duelMatches?.winRatio?.let {
                        // The win-ratio row is added only when winRatio is non-null, and it is
                        // placed before the individual results.
                        MutualMatchesHolderModel_(tm)
                            .id(header.type.name)
                            .ratio(it)
                            .selected(selected)
                            .also { model -> add(model) }
                    }
                    data.match?.duelMatches?.results?.let {
                        it.forEach {
                            // Each past mutual match gets its own row, whose id comes from the
                            // result itself.
                            StatisticsMatchHolderModel_()
                                .id(it.createModelId())
                                .matchInfoResult(it)
                                .also { model -> add(model) }
                        }
                    }
                }
            } else {
                EmptyPlaceholderModel_()
                    .id("${header.type.name}EMPTY")
                    .text(tm.getString2("stats.duel.nodata"))
                    .also { add(it) }
            }
        }
    }

    private fun createTables(isFavorite: Boolean, data: MatchDetailStatistics<VolleyballMatch>) {
        // The whole points section, header included, is left out when the match has no tables or
        // an empty list.
        if (data.match?.tables.isNullOrEmpty().not()) {
            val type = TableType.POINTS
            val favorite = data.favoritesStats.contains(TableTypeMapper.statsKey(type, null))
            if (isFavorite == favorite) {
                val collapsed = data.collapsedStats.contains(TableTypeMapper.statsKey(type, null))
                // The header label is empty, so the header id becomes "_POINTS".
                val header = ExpandableHeader(type, !collapsed, "", favorite, null)
                ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.VOLLEYBALL, false, false)
                    .id("${header.label}_${header.type.name}")
                    .item(header)
                    .also { add(it) }
                if (!collapsed) {
                    // The filter offers four options in a fixed order, and their positions 0 to 3
                    // are the selection values handled in the `when` below.
                    val filter = FilterHeader(
                        type,
                        listOf(
                            "stats.filter.total",
                            "stats.filter.home",
                            "stats.filter.away",
                            "stats.filter.form",
                        ),
                    ).apply {
                        // The stored choice is looked up by the header's group name; when nothing
                        // is stored, the first option (total) is used.
                        selection = getFilterSelection(this, header.groupName) ?: 0
                    }
                    FilterRow_(onFilterSelect, tm, header.groupName)
                        .id(filter.type.name)
                        .filterHeader(filter)
                        .also { add(it) }
                    // The chosen filter applies to every table at once, so all tables show the
                    // same view.
                    data.match?.tables?.forEach { table ->
                        if (data.match?.tables?.size ?: 0 > 1) {
                            // A team-name row is added before each table only when there is more
                            // than one table; with a single table, its rows follow the filter
                            // directly.
                            TeamNameHeaderRow_()
                                .id(table.name ?: "")
                                .teamName(table.name ?: "")
                                .also { add(it) }
                        }
                        // A selection outside 0 to 3 adds no rows for the table, apart from the
                        // team-name row.
                        when (filter.selection) {
                            0 -> {
                                // total
                                OverviewRow_(tm, true)
                                    .id("${header.type.name}${table.name}OVERVIEW_ROW")
                                    .item(null)
                                    .also { add(it) }
                                table.overall?.rows?.forEach { ladder ->
                                    OverviewRow_(tm, false)
                                        .id(createModelId(header.type.name, ladder.name))
                                        .item(ladder)
                                        .also { add(it) }
                                }
                                // Rank legends are built only for the total view, from the flags
                                // that TableTypeMapper.rankFlags finds in the overall rows; the
                                // home, away and form views show none.
                                table.overall?.rows?.let { ladders ->
                                    TableTypeMapper.rankFlags(ladders)?.forEach { rankFlag ->
                                        LegendHolderModel_(tm)
                                            .id(rankFlag.name)
                                            .rankFlag(rankFlag)
                                            .also { add(it) }
                                    }
                                }
                            }
                            1 -> {
                                // home
                                OverviewRow_(tm, true)
                                    .id("${header.type.name}${table.name}OVERVIEW_ROW")
                                    .item(null)
                                    .also { add(it) }
                                table.home?.rows?.forEach { ladder ->
                                    OverviewRow_(tm, false)
                                        .id(createModelId(header.type.name, ladder.name))
                                        .item(ladder)
                                        .also { add(it) }
                                }
                            }
                            2 -> {
                                // away
                                OverviewRow_(tm, true)
                                    .id("${header.type.name}${table.name}OVERVIEW_ROW")
                                    .item(null)
                                    .also { add(it) }
                                table.away?.rows?.forEach { ladder ->
                                    OverviewRow_(tm, false)
                                        .id(createModelId(header.type.name, ladder.name))
                                        .item(ladder)
                                        .also { add(it) }
                                }
                            }
                            3 -> {
                                // form
                                OverviewFormRow_(tm, true)
                                    .id("${header.type.name}${table.name}OVERVIEW_FORM_ROW")
                                    .item(null)
                                    .also { add(it) }
                                table.form?.rows?.forEach { ladder ->
                                    OverviewFormRow_(tm, false)
                                        .id(createFormModelId(header.type.name, ladder.name))
                                        .item(ladder)
                                        .also { add(it) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createPreviousNext(isFavorite: Boolean, data: MatchDetailStatistics<VolleyballMatch>) {
        // Each entry holds one team's previous and next matches; its position decides which team
        // it describes.
        data.match?.previousNextTeamMatches?.forEachIndexed { index, nextPrevious ->
            val type = if (index == 0) TableType.HOME else TableType.AWAY
            // The team name is read in the configured liveLocale; if the preview, the name or the
            // configuration is missing, it becomes null and the header falls back to an empty
            // name.
            val teamName = if (index == 0) data.match?.preview?.home?.name?.get(ConfigurationManager.configuration?.liveLocale) else data.match?.preview?.away?.name?.get(ConfigurationManager.configuration?.liveLocale)
            val favorite = data.favoritesStats.contains(TableTypeMapper.statsKey(type, null))
            if (isFavorite == favorite) {
                val collapsed = data.collapsedStats.contains(TableTypeMapper.statsKey(type, null))
                val header = ExpandableHeader(type, !collapsed, tm.getString2("stats.header.matches", teamName ?: ""), favorite, null)
                ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.VOLLEYBALL, false, false)
                    .id("${header.label}_${header.type.name}")
                    .item(header)
                    .also { add(it) }
                if (!collapsed) {
                    val filter = FilterHeader(type, listOf("stats.filter.before", "stats.filter.after"))
                        .apply {
                            // Unlike the tables and over/under sections, the stored choice here is
                            // keyed by the type name, so HOME and AWAY remember their before/after
                            // choices separately.
                            selection = getFilterSelection(this, header.type.name) ?: 0
                        }
                    FilterRow_(onFilterSelect, tm, header.type.name)
                        .id(filter.type.name)
                        .filterHeader(filter)
                        .also { add(it) }
                    // Selection 0 shows earlier matches ("before"), and 1 shows upcoming ones
                    // ("after").
                    when (filter.selection) {
                        0 -> {
                            // A null list and an empty list both lead to the no-data placeholder.
                            if (nextPrevious.previous.isNullOrEmpty().not()) {
                                nextPrevious.previous?.forEach { result ->
                                    StatisticsMatchHolderModel_()
                                        .id(createModelId(type.name, result))
                                        .matchInfoResult(result)
                                        .also { add(it) }
                                }
                            } else {
                                EmptyPlaceholderModel_()
                                    .id("${header.type.name}${filter.selection}EMPTY")
                                    .text(tm.getString2("stats.duel.nodata"))
                                    .also { add(it) }
                            }
                        }
                        1 -> {
                            if (nextPrevious.next.isNullOrEmpty().not()) {
                                nextPrevious.next?.forEach { result ->
                                    StatisticsMatchHolderModel_()
                                        .id(createModelId(type.name, result))
                                        .matchInfoResult(result)
                                        .also { add(it) }
                                }
                            } else {
                                EmptyPlaceholderModel_()
                                    .id("${header.type.name}${filter.selection}EMPTY")
                                    .text(tm.getString2("stats.duel.nodata"))
                                    .also { add(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createOverUnder(isFavorite: Boolean, data: MatchDetailStatistics<VolleyballMatch>) {
        // The over/under section, header included, exists only when the match has overUnderDuel
        // data.
        if (data.match?.overUnderDuel != null) {
            // Uses the GOALS table type, while its label refers to the number of sets.
            val type = TableType.GOALS
            val favorite = data.favoritesStats.contains(TableTypeMapper.statsKey(type, null))
            if (isFavorite == favorite) {
                val collapsed = data.collapsedStats.contains(TableTypeMapper.statsKey(type, null))
                val header = ExpandableHeader(type, !collapsed, tm.getString2("stats.header.number.sets"), favorite, null)
                ExpandCollapseHeaderHolderModel_(onExpand, tm, onFavorite, true, StatsType.VOLLEYBALL, false, false)
                    .id("${header.label}_${header.type.name}")
                    .item(header)
                    .also { add(it) }
                if (!collapsed) {
                    // The filter options are the names of the over/under data entries in list
                    // order, so the selected position is an index into overUnderDataList; with no
                    // list the filter has no options.
                    val filterHeader = FilterHeader(TableType.GOALS, data.match?.overUnderDuel?.overUnderDataList?.map { it.name.toString() } ?: emptyList()).apply {
                        selection = getFilterSelection(this, header.groupName) ?: 0
                    }
                    FilterRow_(onFilterSelect, tm, header.groupName)
                        .id("${filterHeader.type.name}_${header.groupName}")
                        .filterHeader(filterHeader)
                        .also { add(it) }

                    // A single row shows the duel: the selected filter position and the whole
                    // overUnderDuel are passed together, so the row can pick the matching entry.
                    OverUnderDuelRow_(tm)
                        .id("${data.match?.overUnderDuel?.home?.name}${data.match?.overUnderDuel?.away?.name}OVER_UNDER")
                        .indexes(OverUnderDuelIndex(filterHeader.selection, data.match?.overUnderDuel))
                        .selected(selected)
                        .also { add(it) }
                }
            }
        }
    }
}
