/*
 * Builds the ordered list of floorball statistics rows from the current data in four sections:
 * head-to-head duels, previous/next matches for each team, league tables and over/under goals.
 * buildModels runs every section builder twice, first for sections marked as favorites and then
 * for the rest, so favorited sections come first. Each section looks up its key from
 * TableTypeMapper.getKey(type, null) in the favorites and collapsed sets and adds a header model
 * that carries the onExpand and onFavorite callbacks. If the section is not collapsed, it may add
 * a filter row that reports through onFilterSelect, followed by the content rows for the stored
 * filter selection.
 */
package cz.pelvalin.fortuna.adapters.stats

import android.view.View
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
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
import melnotro.statsmodels.OverUnderDuelRow
import melnotro.statsmodels.OverviewRow
import melnotro.statsmodels.SportOverviewTieHolderModel
import melnotro.statsmodels.StatisticsMatchHolderModel
import melnotro.statsmodels.TeamNameHeaderRow
import fortuna.support.TableTypeMapper

/**
 * The three callbacks are passed unchanged into the header and filter row models this controller
 * creates, and tm supplies every translated label and no-data text.
 */
class FloorballMarketsController(
    private val onExpand: (view: View, type: TableType, groupName: String?) -> Unit,
    private val onFilterSelect: (type: String?, groupName: String?) -> Unit,
    private val onFavorite: (view: View, type: TableType, groupName: String?) -> Unit,
    private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * The delegate is given this controller and a starting value that holds an empty
     * FloorballMatch, empty lists and an empty map. This lets the favorites and collapsed lookups
     * and the match field reads run before real data arrives.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(
        this,
        MatchDetailStatistics(FloorballMatch(), emptyList(), emptyList(), emptyMap())
    )

    /**
     * The favorites pass runs before the other pass. A section's favorite flag matches exactly one
     * of the two passes, so each section is emitted once. For example, if only GOALS is a
     * favorite, the over/under section is added first and the duels follow in the second pass.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }

    /**
     * Within one pass, the sections are always added in the same order: duels, previous/next,
     * tables, over/under.
     */
    private fun createModels(createFavorites: Boolean) {
        // Generic types are erased, so this cast is not checked against the match type at runtime.
        @Suppress("UNCHECKED_CAST")
        val statistics = data as MatchDetailStatistics<FloorballMatch>
        createDuels(createFavorites, statistics)
        createPreviousNext(createFavorites, statistics)
        createTables(createFavorites, statistics)
        createOverUnder(createFavorites, statistics)
    }

    private fun createDuels(
        createFavorites: Boolean,
        statistics: MatchDetailStatistics<FloorballMatch>
    ) {
        val defaultType = TableType.DUEL
        // Every section builds its key with a null group, so favorite and collapsed state is
        // stored per table type only.
        val favorite = statistics.favorites.contains(TableTypeMapper.getKey(defaultType, null))
        // This skips the section in the pass that does not match its favorite flag, which is how
        // buildModels splits favorites from the rest.
        if (createFavorites == favorite) {
            // Membership in the collapsed set means the section is closed, so the header receives
            // !group as its open state and the content below is skipped.
            val group = statistics.collapsed.contains(TableTypeMapper.getKey(defaultType, null))
            val expandableHeader = ExpandableHeader(
                defaultType,
                !group,
                tm.getString2("stats.header.duel"),
                favorite,
                null
            )
            // The title joins the label and the type name with an underscore. Sections with an
            // empty label still get distinct titles this way, for example "_POINTS" and "_GOALS".
            add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.FLOORBALL, false, false).apply {
                title(expandableHeader.label + "_" + expandableHeader.type.name)
                expandableHeader(expandableHeader)
            })
            // The no-data placeholder depends only on duelMatches being null and sits outside the
            // collapsed check. When duelMatches exists but the section is collapsed, only the
            // header is added.
            val matches = statistics.match?.duelMatches
            if (matches != null) {
                if (!group) {
                    // The win-ratio row is added only when winRatio is non-null. Its id is the
                    // type name, "DUEL".
                    statistics.match?.duelMatches?.winRatio?.also { duelRatio ->
                        add(MutualMatchesHolderModel(tm).apply {
                            id(expandableHeader.type.name)
                            duelRatio(duelRatio)
                            selected(getSelected())
                        })
                    }
                    matches.results?.forEach { matchInfo ->
                        add(StatisticsMatchHolderModel().apply {
                            // Each past result row takes its id from resultLabel, which is
                            // computed from that match.
                            id(resultLabel(matchInfo))
                            matchInfo(matchInfo)
                        })
                    }
                }
            } else {
                add(EmptyPlaceholderModel().apply {
                    id("${expandableHeader.type.name}EMPTY")
                    title(tm.getString2("stats.duel.nodata"))
                })
            }
        }
    }

    private fun createPreviousNext(
        createFavorites: Boolean,
        statistics: MatchDetailStatistics<FloorballMatch>
    ) {
        // Entry 0 becomes the HOME section and every later entry becomes AWAY. Each entry is a
        // separate section with its own favorite and collapsed state.
        statistics.match?.previousNextTeamMatches?.forEachIndexed { index, previousNextMatches ->
            val type = if (index == 0) TableType.HOME else TableType.AWAY
            // The label comes from getPreviousNextLabel for this index. A null label is passed to
            // the translation as an empty string.
            val name = getPreviousNextLabel(index, statistics.match)
            val favorite = statistics.favorites.contains(TableTypeMapper.getKey(type, null))
            if (createFavorites == favorite) {
                val group = statistics.collapsed.contains(TableTypeMapper.getKey(type, null))
                val expandableHeader = ExpandableHeader(
                    type,
                    !group,
                    tm.getString2("stats.header.matches", name ?: ""),
                    favorite,
                    null
                )
                add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.FLOORBALL, false, false).apply {
                    title(expandableHeader.label + "_" + expandableHeader.type.name)
                    expandableHeader(expandableHeader)
                })
                if (!group) {
                    // Filter index 0 shows previous matches and index 1 shows next matches,
                    // matching the order of the two keys.
                    val filterHeader = FilterHeader(
                        type, listOf("stats.filter.before", "stats.filter.after")
                    )
                    // The stored selection is looked up by the type name ("HOME" or "AWAY"),
                    // unlike the table and over/under sections, which use the header's groupName.
                    // When nothing is stored, it falls back to 0 (previous).
                    filterHeader.selection = getFilterSelection(filterHeader, expandableHeader.type.name) ?: 0
                    add(FilterRow(
                        onFilterSelect,
                        tm,
                        expandableHeader.type.name
                    ).apply {
                        id(filterHeader.type.name)
                        filterHeader(filterHeader)
                    })
                    // A selection other than 0 or 1 adds nothing below the filter row.
                    when (filterHeader.selection) {
                        0 -> {
                            previousNextMatches.previous.also {
                                // A null or empty list both lead to the placeholder, so the user
                                // sees a message instead of a blank section.
                                if (!it.isNullOrEmpty()) {
                                    it.forEach { matchInfo ->
                                        add(StatisticsMatchHolderModel().apply {
                                            // Match row ids combine the section type name with the
                                            // match, so the same match listed under HOME and AWAY
                                            // gets different ids.
                                            id(matchLabel(type.name, matchInfo))
                                            matchInfo(matchInfo)
                                        })
                                    }
                                } else {
                                    add(EmptyPlaceholderModel().apply {
                                        // The id includes the type and the selection, for example
                                        // "HOME0EMPTY" and "AWAY1EMPTY", so the placeholders for
                                        // each team and filter stay distinct.
                                        id("${expandableHeader.type.name}${filterHeader.selection}EMPTY")
                                        title(tm.getString2("stats.duel.nodata"))
                                    })
                                }
                            }
                        }
                        1 -> {
                            previousNextMatches.next.also {
                                if (!it.isNullOrEmpty()) {
                                    it.forEach { matchInfo ->
                                        add(StatisticsMatchHolderModel().apply {
                                            id(matchLabel(type.name, matchInfo))
                                            matchInfo(matchInfo)
                                        })
                                    }
                                } else {
                                    add(EmptyPlaceholderModel().apply {
                                        id("${expandableHeader.type.name}${filterHeader.selection}EMPTY")
                                        title(tm.getString2("stats.duel.nodata"))
                                    })
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun createTables(
        createFavorites: Boolean,
        statistics: MatchDetailStatistics<FloorballMatch>
    ) {
        // With null or empty tables, the whole section is left out, header included, in both
        // passes.
        val tables = statistics.match?.tables
        if (!tables.isNullOrEmpty()) {
            val defaultType = TableType.POINTS
            val favorite = statistics.favorites.contains(TableTypeMapper.getKey(defaultType, null))
            if (createFavorites == favorite) {
                val group = statistics.collapsed.contains(TableTypeMapper.getKey(defaultType, null))
                // The label is empty, so the header title becomes "_POINTS".
                val expandableHeader = ExpandableHeader(
                    defaultType,
                    !group,
                    "",
                    favorite,
                    null
                )
                add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.FLOORBALL, false, false).apply {
                    title(expandableHeader.label + "_" + expandableHeader.type.name)
                    expandableHeader(expandableHeader)
                })
                if (!group) {
                    // The first table decides whether standings exist. If its overall rows are
                    // null or empty, an open section shows only its header, with no filter row.
                    val first = tables.getOrNull(0)
                    val finished = first?.overall?.rows?.isNotEmpty() ?: false

                    if (finished) {
                        // The tie flag is read from the first row of the first table only. It then
                        // picks the row model family for every table and every filter tab.
                        val tiePossible = first?.overall?.rows?.getOrNull(0)?.isTiePossible ?: false

                        // The filter indexes map to table parts: 0 is overall, 1 is home, 2 is
                        // away and 3 is form.
                        val filterHeader = FilterHeader(
                            type = defaultType,
                            filters = listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form")
                        )

                        // The selection is keyed by the header's groupName and falls back to 0,
                        // the overall table.
                        filterHeader.selection = getFilterSelection(filterHeader, expandableHeader.groupName) ?: 0

                        add(FilterRow(
                            onFilterSelect,
                            tm,
                            expandableHeader.groupName
                        ).apply {
                            id(filterHeader.type.name)
                            filterHeader(filterHeader)
                        })

                        // Each table is emitted in list order under the one shared filter row, so
                        // switching the filter changes every table at once.
                        tables.forEachIndexed { tableIndex, table ->
                            if (tables.size > 1) {
                                // Name headers appear only when there is more than one table.
                                // Their id is the table name, or an empty string when the name is
                                // null.
                                add(TeamNameHeaderRow().apply {
                                    val displayString = table.name ?: ""
                                    id(displayString)
                                    title(displayString)
                                })
                            }
                            when (filterHeader.selection) {
                                0 -> {
                                    if (tiePossible) {
                                        // Each table first gets a header-style row, built with
                                        // true and a null row, whose id includes tableIndex so
                                        // that tables do not clash. One row per team follows.
                                        add(SportOverviewTieHolderModel(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_ROW$tableIndex")
                                            overviewLadderRow(null)
                                        })
                                        table.overall?.rows?.forEach { overviewLadderRow ->
                                            add(SportOverviewTieHolderModel(tm, false).apply {
                                                // Team row ids are built from the type name and the
                                                // team name by overviewLabel. The home and away tabs
                                                // below use the same scheme.
                                                id(overviewLabel(expandableHeader.type.name, overviewLadderRow.name))
                                                overviewLadderRow(overviewLadderRow)
                                            })
                                        }
                                    } else {
                                        add(OverviewRow(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_ROW$tableIndex")
                                            overviewLadderRow(null)
                                        })
                                        table.overall?.rows?.forEach { overviewLadderRow ->
                                            add(OverviewRow(tm, false).apply {
                                                id(overviewLabel(expandableHeader.type.name, overviewLadderRow.name))
                                                overviewLadderRow(overviewLadderRow)
                                            })
                                        }
                                    }
                                    // The rank legend is shown only for the total table
                                    table.overall?.rows?.also { rows ->
                                        TableTypeMapper.getRankFlags(rows)?.forEach { rankFlag ->
                                            add(LegendHolderModel(tm).apply {
                                                id("${rankFlag.name}$tableIndex")
                                                rankFlag(rankFlag)
                                            })
                                        }
                                    }
                                }
                                1 -> {
                                    // The home tab uses the same header-plus-rows pattern over
                                    // table.home. A null home part leaves only the header row.
                                    if (tiePossible) {
                                        add(SportOverviewTieHolderModel(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_ROW$tableIndex")
                                            overviewLadderRow(null)
                                        })
                                        table.home?.rows?.forEach { overviewLadderRow ->
                                            add(SportOverviewTieHolderModel(tm, false).apply {
                                                id(overviewLabel(expandableHeader.type.name, overviewLadderRow.name))
                                                overviewLadderRow(overviewLadderRow)
                                            })
                                        }
                                    } else {
                                        add(OverviewRow(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_ROW$tableIndex")
                                            overviewLadderRow(null)
                                        })
                                        table.home?.rows?.forEach { overviewLadderRow ->
                                            add(OverviewRow(tm, false).apply {
                                                id(overviewLabel(expandableHeader.type.name, overviewLadderRow.name))
                                                overviewLadderRow(overviewLadderRow)
                                            })
                                        }
                                    }
                                }
                                2 -> {
                                    // The away tab repeats the pattern over table.away.
                                    if (tiePossible) {
                                        add(SportOverviewTieHolderModel(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_ROW$tableIndex")
                                            overviewLadderRow(null)
                                        })
                                        table.away?.rows?.forEach { overviewLadderRow ->
                                            add(SportOverviewTieHolderModel(tm, false).apply {
                                                id(overviewLabel(expandableHeader.type.name, overviewLadderRow.name))
                                                overviewLadderRow(overviewLadderRow)
                                            })
                                        }
                                    } else {
                                        add(OverviewRow(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_ROW$tableIndex")
                                            overviewLadderRow(null)
                                        })
                                        table.away?.rows?.forEach { overviewLadderRow ->
                                            add(OverviewRow(tm, false).apply {
                                                id(overviewLabel(expandableHeader.type.name, overviewLadderRow.name))
                                                overviewLadderRow(overviewLadderRow)
                                            })
                                        }
                                    }
                                }
                                3 -> {
                                    // The form tab uses the form row models, and its header id
                                    // contains OVERVIEW_FORM_ROW so that it differs from the
                                    // overview header ids.
                                    if (tiePossible) {
                                        add(FormTiedRow(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_FORM_ROW$tableIndex")
                                            row(null)
                                        })

                                        table.form?.rows?.forEach { formRow ->
                                            add(FormTiedRow(tm, false).apply {
                                                // Form row ids come from formLabel with the type
                                                // name and team name.
                                                id(formLabel(expandableHeader.type.name, formRow.name))
                                                row(formRow)
                                            })
                                        }
                                    } else {
                                        add(FormRow(tm, true).apply {
                                            id("${expandableHeader.type.name}OVERVIEW_FORM_ROW$tableIndex")
                                            row(null)
                                        })

                                        table.form?.rows?.forEach { formRow ->
                                            add(FormRow(tm, false).apply {
                                                id(formLabel(expandableHeader.type.name, formRow.name))
                                                row(formRow)
                                            })
                                        }
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createOverUnder(
        createFavorites: Boolean,
        statistics: MatchDetailStatistics<FloorballMatch>
    ) {
        // The over/under section exists only when overUnderDuel is non-null. Otherwise it is left
        // out in both passes.
        statistics.match?.overUnderDuel?.also { overUnderDuel ->
            val defaultType = TableType.GOALS
            val favorite = statistics.favorites.contains(TableTypeMapper.getKey(defaultType, null))
            if (createFavorites == favorite) {
                val group = statistics.collapsed.contains(TableTypeMapper.getKey(defaultType, null))
                // The label is empty, so the header title becomes "_GOALS".
                val expandableHeader = ExpandableHeader(
                    defaultType,
                    !group,
                    "",
                    favorite,
                    null
                )
                add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.FLOORBALL, false, false).apply {
                    title(expandableHeader.label + "_" + expandableHeader.type.name)
                    expandableHeader(expandableHeader)
                })
                if (!group) {
                    // The filter labels are the names of the over/under data entries turned into
                    // strings. When the list is null, there are no filters.
                    val filterHeader = FilterHeader(
                        defaultType,
                        overUnderDuel.overUnderDataList?.map { it.name.toString() } ?: ArrayList()
                    )

                    // Unlike the other sections, a missing stored selection falls back to index 2
                    // of the filter list, not 0.
                    filterHeader.selection = getFilterSelection(filterHeader, expandableHeader.groupName) ?: 2

                    add(FilterRow(
                        onFilterSelect,
                        tm,
                        expandableHeader.groupName
                    ).apply {
                        // When groupName is null, Kotlin string concatenation adds the text
                        // "null", giving "GOALS_null".
                        id(filterHeader.type.name + "_" + expandableHeader.groupName)
                        filterHeader(filterHeader)
                    })

                    add(OverUnderDuelRow(tm).apply {
                        id("${overUnderDuel.home?.name}${overUnderDuel.home?.name}OVER_UNDER")
                        // The selected filter index is paired with the full duel data, so the
                        // single row can show the values for that index.
                        overUnderDuelIndex(
                            OverUnderDuelIndex(
                                filterHeader.selection,
                                overUnderDuel
                            )
                        )
                        selected(getSelected())
                    })
                }
            }
        }
    }
}
