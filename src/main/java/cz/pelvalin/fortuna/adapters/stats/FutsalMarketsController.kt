/*
 * Turns one futsal match's statistics into a flat list of view models for a match-detail
 * statistics screen, in three sections: head-to-head duels, each team's previous or next matches,
 * and the league tables. buildModels walks the sections twice, first for sections the user marked
 * as favourite and then for the rest, so favourite sections come first and every section appears
 * in exactly one pass. Each section adds an expandable header wired to the onExpand and onFavorite
 * callbacks and reads its collapsed and favourite state from the data's key sets. Filter rows
 * report tab changes through onFilterSelect, and getFilterSelection supplies the chosen tab when
 * the models are rebuilt.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.io.MatchDetailStatistics
import melnotro.statsmodels.EmptyPlaceholderModel
import melnotro.statsmodels.ExpandCollapseHeaderHolderModel
import melnotro.statsmodels.FilterRow
import melnotro.statsmodels.FormRow
import melnotro.statsmodels.FormTiedRow
import melnotro.statsmodels.LegendHolderModel
import melnotro.statsmodels.MutualMatchesHolderModel
import melnotro.statsmodels.OverviewRow
import melnotro.statsmodels.SportOverviewTieHolderModel
import melnotro.statsmodels.StatisticsMatchHolderModel
import melnotro.statsmodels.TeamNameHeaderRow
import fortuna.support.TableTypeMapper

/**
 * The three callbacks are only handed to the header and filter models; this controller never calls
 * them itself. tm resolves every visible label and is also passed to each model that shows text.
 */
class FutsalMarketsController(
    private val onExpand: (type: TableType, header: String, isExpanded: Boolean) -> Unit,
    private val onFilterSelect: (header: FilterHeader, index: Int) -> Unit,
    private val onFavorite: (type: TableType, header: String?, isFavorite: Boolean) -> Unit,
    private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * Starts from an empty FutsalMatch with empty lists and an empty map, so buildModels can run
     * before real statistics arrive and finds no duel, previous/next or table data. The property
     * is delegated through requestModelBuildOnChange with that value as its start.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(
        MatchDetailStatistics(FutsalMatch(), emptyList(), emptyList(), emptyMap())
    )

    /**
     * Order matters: the true pass puts favourite sections at the top of the list and the false
     * pass adds the rest below them.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }

    /**
     * Within each pass the section order is fixed: duels, then previous/next matches, then tables.
     * In each of the two passes a section adds models only when its favourite flag equals
     * favoritesOnly.
     */
    private fun createModels(favoritesOnly: Boolean) {
        (data as MatchDetailStatistics<FutsalMatch>).run {
            createDuels(favoritesOnly, this)
            createPreviousNext(favoritesOnly, this)
            createTables(favoritesOnly, this)
        }
    }

    /**
     * Always adds the duel header in its pass, even with no duel data, so the user can still
     * expand, collapse or favourite the section.
     */
    private fun createDuels(
        favoritesOnly: Boolean,
        statsData: MatchDetailStatistics<FutsalMatch>
    ) {
        statsData.run {
            // Favourite and collapsed state share one key per table type from
            // TableTypeMapper.toKey with a null second argument, so the duel section has a single
            // key in both sets.
            val isFavorite = favoritesStats.contains(TableTypeMapper.toKey(TableType.DUEL, null))
            if (favoritesOnly == isFavorite) { // display only what we need
                // A section counts as expanded unless its key is in collapsedStats, so a new
                // section with no stored state starts open.
                val isCollapsed = collapsedStats.contains(TableTypeMapper.toKey(TableType.DUEL, null))
                val duelHeader = ExpandableHeader(
                    type = TableType.DUEL,
                    isExpanded = !isCollapsed,
                    label = tm.getString("stats.header.duel"),
                    isFavorite = isFavorite,
                    null
                )
                // The header id joins label and type, for example a label of "Duels" gives
                // "Duels_DUEL", which keeps it distinct from the placeholder id "DUELEMPTY" and
                // the ratio row id "DUEL".
                ExpandCollapseHeaderHolderModel(
                    onExpand = onExpand,
                    translations = tm,
                    onFavorite = onFavorite,
                    supportsFavorites = true,
                    sportType = StatsType.FUTSAL,
                    false,
                    false
                ).apply {
                    id("${duelHeader.label}_${duelHeader.type.name}")
                    setExpandableHeader(duelHeader)
                }.also(::add)
                // The null check comes before the collapsed check, so missing duel data shows the
                // "no data" placeholder even when the section is collapsed, while present data
                // shows nothing below the header when collapsed.
                if (match?.duelMatches != null) {
                    if (!isCollapsed) {
                        // A null winRatio only drops the ratio row; the individual results below
                        // are still listed.
                        match?.duelMatches?.winRatio?.let {
                            MutualMatchesHolderModel(
                                translations = tm
                            ).apply {
                                id(duelHeader.type.name)
                                setDuelRatio(it)
                                // The ratio row also gets the controller's current selected value,
                                // qualified with the outer class because this block is running on
                                // the model.
                                setSelected(this@FutsalMarketsController.selected)
                            }.also(::add)
                        }
                        // Each past duel gets its own row, with an id derived from the match by
                        // resultTitle.
                        match?.duelMatches?.results?.forEach { matchInfo ->
                            StatisticsMatchHolderModel().apply {
                                id(resultTitle(matchInfo))
                                setMatchInfo(matchInfo)
                            }.also(::add)
                        }
                    }
                } else {
                    EmptyPlaceholderModel().apply {
                        id("${duelHeader.type.name}EMPTY")
                        setMessage(tm.getString("stats.duel.nodata"))
                    }.also(::add)
                }
            }
        }
    }

    /**
     * Builds one section per entry of previousNextTeamMatches; with no match or a null list
     * nothing is added, not even a header.
     */
    private fun createPreviousNext(
        favoritesOnly: Boolean,
        statsData: MatchDetailStatistics<FutsalMatch>
    ) {
        // Index 0 becomes the HOME section and every other index becomes AWAY. Each section keeps
        // its own favourite and collapsed key, so home and away can be favourited or collapsed
        // separately.
        statsData.match?.previousNextTeamMatches?.forEachIndexed { index, pnMatches ->
            val tableType = when (index) {
                0 -> TableType.HOME
                else -> TableType.AWAY
            }
            // If no label can be made, an empty string is put into the translated header text
            // instead of null.
            val matchType = getPreviousNextLabel(index, statsData.match)
            val isFavorite =
                statsData.favoritesStats.contains(TableTypeMapper.toKey(tableType, null))
            if (favoritesOnly == isFavorite) { // display only what we need
                val isCollapsed = statsData.collapsedStats
                    .contains(TableTypeMapper.toKey(tableType, null))
                val matchesHeader = ExpandableHeader(
                    type = tableType,
                    isExpanded = !isCollapsed,
                    label = tm.getString("stats.header.matches", matchType ?: ""),
                    isFavorite = isFavorite,
                    null
                )
                ExpandCollapseHeaderHolderModel(
                    onExpand = onExpand,
                    translations = tm,
                    onFavorite = onFavorite,
                    supportsFavorites = true,
                    sportType = StatsType.FUTSAL,
                    false,
                    false
                ).apply {
                    id("${matchesHeader.label}_${matchesHeader.type.name}")
                    setExpandableHeader(matchesHeader)
                }.also(::add)
                // The before/after filter and the match rows appear only while the section is
                // expanded; a collapsed section shows just its header.
                if (!isCollapsed) {
                    val headerItemFilter = FilterHeader(
                        type = tableType,
                        strings = listOf(
                            "stats.filter.before",
                            "stats.filter.after"
                        )
                    )
                    // The filter strings are translation keys, and the selection comes from
                    // getFilterSelection keyed by the section's type name. When nothing is stored
                    // the first tab (0, previous matches) is used.
                    headerItemFilter.selection =
                        getFilterSelection(headerItemFilter, matchesHeader.type.name) ?: 0
                    FilterRow(
                        onFilterSelect = onFilterSelect,
                        groupName = matchesHeader.type.name,
                        translations = tm
                    ).apply {
                        id(headerItemFilter.type.name)
                        setFilterHeader(headerItemFilter)
                    }.also(::add)
                    // Only selections 0 and 1 are handled; any other stored value leaves just the
                    // header and the filter row.
                    when (headerItemFilter.selection) {
                        0 -> {
                            // The previous and next lists are each checked for both null and
                            // empty, so either case shows the same "no data" placeholder instead
                            // of an empty section.
                            if (!pnMatches.previous.isNullOrEmpty()) {
                                pnMatches.previous.forEach { matchInfoResult ->
                                    StatisticsMatchHolderModel().apply {
                                        id(
                                            matchTitle(
                                                tableType.name,
                                                matchInfoResult
                                            )
                                        )
                                        setMatchInfo(matchInfoResult)
                                    }.also(::add)
                                }
                            } else {
                                EmptyPlaceholderModel().apply {
                                    // The placeholder id includes the selected tab, so switching
                                    // tabs swaps models; an empty previous list for home gives
                                    // "HOME0EMPTY" and an empty next list gives "HOME1EMPTY".
                                    id("${matchesHeader.type.name}${headerItemFilter.selection}EMPTY")
                                    setMessage(tm.getString("stats.duel.nodata"))
                                }.also(::add)
                            }
                        }
                        1 -> {
                            if (!pnMatches.next.isNullOrEmpty()) {
                                pnMatches.next.forEach { matchInfo ->
                                    StatisticsMatchHolderModel().apply {
                                        id(matchTitle(tableType.name, matchInfo))
                                        setMatchInfo(matchInfo)
                                    }.also(::add)
                                }
                            } else {
                                EmptyPlaceholderModel().apply {
                                    id("${matchesHeader.type.name}${headerItemFilter.selection}EMPTY")
                                    setMessage(tm.getString("stats.duel.nodata"))
                                }.also(::add)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the single POINTS section that may contain several league tables, each shown under
     * the same filter tabs.
     */
    private fun createTables(
        favoritesOnly: Boolean,
        statsData: MatchDetailStatistics<FutsalMatch>
    ) {
        // The return statements inside this let leave createTables itself, because let is inline.
        // With no match, or with a null or empty tables list, the whole section is skipped, header
        // included.
        statsData.match?.let { matchExt ->
            if (matchExt.tables.isNullOrEmpty()) return
            // All tables share one POINTS key for favourite and collapsed state, so they are
            // favourited and collapsed together.
            val isFavorite = statsData.favoritesStats.contains(
                TableTypeMapper.toKey(TableType.POINTS, null)
            )
            if (favoritesOnly == isFavorite) { // display only what we need
                val isCollapsed = statsData.collapsedStats
                    .contains(TableTypeMapper.toKey(TableType.POINTS, null))
                // The label is left empty here, so the header id becomes "_POINTS".
                val tableHeaderItem = ExpandableHeader(
                    type = TableType.POINTS,
                    isExpanded = !isCollapsed,
                    label = "",
                    isFavorite = isFavorite,
                    null
                )
                ExpandCollapseHeaderHolderModel(
                    onExpand = onExpand,
                    translations = tm,
                    onFavorite = onFavorite,
                    supportsFavorites = true,
                    sportType = StatsType.FUTSAL,
                    false,
                    false
                ).apply {
                    id("${tableHeaderItem.label}_${tableHeaderItem.type.name}")
                    setExpandableHeader(tableHeaderItem)
                }.also(::add)
                // When expanded but the first table has no overall rows, the return below stops
                // after the header: no filter, no rows and no legend for any table, even if later
                // tables have data.
                if (!isCollapsed) {
                    // the tables are shown only when the first one has overall rows
                    if (matchExt.tables.getOrNull(0)?.overall?.rows.isNullOrEmpty()) return
                    // Whether tie columns are used is read once from the first overall row of the
                    // first table and then applied to every table and every tab. If that value is
                    // missing, the non-tie models are used.
                    val tiePossible =
                        matchExt.tables.getOrNull(0)?.overall?.rows?.getOrNull(0)?.isTiePossible
                            ?: false
                    val headerItemFilter = FilterHeader(
                        type = TableType.POINTS,
                        strings = listOf(
                            "stats.filter.total",
                            "stats.filter.home",
                            "stats.filter.away",
                            "stats.filter.form"
                        )
                    )
                    // The filter tabs are total, home, away and form, as selections 0 to 3. The
                    // stored choice is looked up by the header's groupName, which is also the
                    // group given to the filter row, and defaults to total.
                    headerItemFilter.selection =
                        getFilterSelection(headerItemFilter, tableHeaderItem.groupName) ?: 0
                    FilterRow(
                        onFilterSelect = onFilterSelect,
                        groupName = tableHeaderItem.groupName,
                        translations = tm
                    ).apply {
                        id(headerItemFilter.type.name)
                        setFilterHeader(headerItemFilter)
                    }.also(::add)
                    // The filter row is added once above all tables, so one tab choice drives
                    // every table in the loop.
                    matchExt.tables.forEach { table ->
                        if (matchExt.tables.size > 1) {  // multiple tables => add headers
                            TeamNameHeaderRow().apply {
                                // A table with a null name gets an empty id and title.
                                id(table.name ?: "")
                                setTitle(table.name ?: "")
                            }.also(::add)
                        }
                        // Every tab adds a labelled heading row first, built with labels = true
                        // and a null row, and then one unlabelled row per team. The heading id
                        // joins type, table name and tab, for example "POINTSGroup A0", so it
                        // stays unique across tables and tabs.
                        when (headerItemFilter.selection) {
                            0 -> {
                                // The tie flag picks the row models: SportOverviewTieHolderModel
                                // rows under an OverviewTieBaseModel heading, or plain OverviewRow
                                // rows under an OverviewRow heading.
                                if (tiePossible) {
                                    OverviewTieBaseModel(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setOverviewRow(null)
                                    }.also(::add)
                                    // Team rows take their ids from ladderRowTitle with the
                                    // section type and team name; a null overall, home or away
                                    // block simply adds no team rows under the heading.
                                    table.overall?.rows?.forEach { row ->
                                        SportOverviewTieHolderModel(
                                            tm,
                                            false
                                        ).apply {
                                            id(
                                                ladderRowTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setOverviewRow(row)
                                        }.also(::add)
                                    }
                                } else {
                                    OverviewRow(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setOverviewRow(null)
                                    }.also(::add)
                                    table.overall?.rows?.forEach { row ->
                                        OverviewRow(tm, false).apply {
                                            id(
                                                ladderRowTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setOverviewRow(row)
                                        }.also(::add)
                                    }
                                }
                            }
                            // The home tab repeats the total layout with the table's home rows,
                            // using the same heading and row models as tab 0.
                            1 -> {
                                if (tiePossible) {
                                    OverviewTieBaseModel(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setOverviewRow(null)
                                    }.also(::add)
                                    table.home?.rows?.forEach { row ->
                                        SportOverviewTieHolderModel(
                                            tm,
                                            false
                                        ).apply {
                                            id(
                                                ladderRowTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setOverviewRow(row)
                                        }.also(::add)
                                    }
                                } else {
                                    OverviewRow(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setOverviewRow(null)
                                    }.also(::add)
                                    table.home?.rows?.forEach { row ->
                                        OverviewRow(tm, false).apply {
                                            id(
                                                ladderRowTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setOverviewRow(row)
                                        }.also(::add)
                                    }
                                }
                            }
                            // The away tab does the same with the table's away rows.
                            2 -> {
                                if (tiePossible) {
                                    OverviewTieBaseModel(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setOverviewRow(null)
                                    }.also(::add)
                                    table.away?.rows?.forEach { row ->
                                        SportOverviewTieHolderModel(
                                            tm,
                                            false
                                        ).apply {
                                            id(
                                                ladderRowTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setOverviewRow(row)
                                        }.also(::add)
                                    }
                                } else {
                                    OverviewRow(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setOverviewRow(null)
                                    }.also(::add)
                                    table.away?.rows?.forEach { row ->
                                        OverviewRow(tm, false).apply {
                                            id(
                                                ladderRowTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setOverviewRow(row)
                                        }.also(::add)
                                    }
                                }
                            }
                            // The form tab uses the form row models, which take their data through
                            // setRow instead of setOverviewRow and take their ids from formTitle
                            // rather than ladderRowTitle.
                            3 -> {
                                if (tiePossible) {
                                    FormTiedRow(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setRow(null)
                                    }.also(::add)
                                    table.form?.rows?.forEach { row ->
                                        FormTiedRow(
                                            tm,
                                            false
                                        ).apply {
                                            id(
                                                formTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setRow(row)
                                        }.also(::add)
                                    }
                                } else {
                                    FormRow(
                                        translations = tm,
                                        labels = true
                                    ).apply {
                                        id("${tableHeaderItem.type.name}${table.name}${headerItemFilter.selection}")
                                        setRow(null)
                                    }.also(::add)
                                    table.form?.rows?.forEach { row ->
                                        FormRow(
                                            tm,
                                            false
                                        ).apply {
                                            id(
                                                formTitle(
                                                    tableHeaderItem.type.name,
                                                    row.name
                                                )
                                            )
                                            setRow(row)
                                        }.also(::add)
                                    }
                                }
                            }
                        }
                        // the rank legend belongs to the overall table only
                        if (headerItemFilter.selection == 0) {
                            // Legend entries come from getRankFlags over the overall rows. A null
                            // result adds none, and each entry's id joins the flag name with the
                            // table name so the same flag can appear once per table.
                            val overall = table.overall
                            overall?.rows?.let { rows ->
                                TableTypeMapper.getRankFlags(rows)?.forEach {
                                    LegendHolderModel(tm).apply {
                                        id("${it.name}${table.name}")
                                        setRankFlag(it)
                                    }.also(::add)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
