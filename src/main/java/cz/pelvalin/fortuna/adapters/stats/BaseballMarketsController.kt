/*
 * Turns one baseball match's statistics into an ordered list of list-row models: a duel section,
 * previous/next matches for each team, standings tables and an over/under duel. buildModels runs
 * the section builders twice, once for favourite sections and once for the rest. Each builder
 * emits its section only when the section's favourite flag matches the pass, so each section shows
 * in exactly one of the two passes. A section is expanded unless its key is in collapsedStats.
 * Every model is added to this controller with addTo(this), so the screen order is the call order.
 */
package cz.pelvalin.fortuna.adapters.stats

import android.view.View
import app.io.MatchDetailStatistics
import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.support.TableTypeMapper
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

/**
 * The controller never calls the three callbacks itself. onExpand and onFavorite go to every
 * section header model, and onFilterSelect goes to every filter row. tm supplies the translated
 * labels and is also handed to most row models.
 */
class BaseballMarketsController(private val onExpand: (Pair<TableType, String?>, Boolean, View?) -> Unit,
                                private val onFilterSelect: (Pair<FilterHeader, View?>, Int) -> Unit,
                                private val onFavorite: (Pair<ExpandableHeader, Boolean>, Boolean, View?) -> Unit,
                                private val tm: TranslationsRepository) : SportMarketsController() {

    /**
     * Holds the statistics through the requestModelBuildOnChange delegate. The starting value is
     * an empty BaseballMatch with two empty lists and an empty map, so the builders can read
     * favoritesStats and collapsedStats before real data arrives.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(MatchDetailStatistics(BaseballMatch(), emptyList(), emptyList(), emptyMap()))

    /**
     * Emits the duel section whenever its favourite flag matches the pass, even if the match has
     * no duel data; in that case a placeholder follows the header.
     */
    private fun createDuels(isFavorite: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        // The section's key comes from TableTypeMapper.toKey(DUEL, null). Its presence in
        // favoritesStats decides which of the two buildModels passes shows the section.
        val isFavoriteKey = data.favoritesStats.contains(TableTypeMapper.toKey(TableType.DUEL, null))
        if (isFavorite == isFavoriteKey) {
            // Sections start out expanded. Only a key in collapsedStats hides their body, and the
            // header is added either way.
            val isExpanded = !data.collapsedStats.contains(TableTypeMapper.toKey(TableType.DUEL, null))
            val expandableHeader = ExpandableHeader(TableType.DUEL, isExpanded, tm.getString("stats.header.duel"), isFavoriteKey, null)

            ExpandCollapseHeaderHolderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    true,
                    StatsType.BASEBALL,
                    false,
                    false
            ).apply {
                // The header title joins the label, an underscore and the type name. The
                // over/under and table sections use an empty label, so their titles come out as
                // "_GOALS" and "_POINTS".
                title(expandableHeader.label + "_${expandableHeader.type.name}")
                expandable(expandableHeader)
            }.addTo(this)

            // Three cases follow. With no duel data there is a placeholder, whether the section is
            // expanded or not. With duel data and a collapsed section, only the header shows. With
            // duel data and an expanded section, the ratio row and the result rows are added.
            if (data.match?.duelMatches != null) {
                if (isExpanded) {
                    // The win-ratio row is skipped when winRatio is null, while the result rows
                    // below can still appear.
                    data.match?.duelMatches?.winRatio?.let {
                        MutualMatchesHolderModel(
                                tm
                        ).apply {
                            title(expandableHeader.type.name)
                            duelRatio(data.match?.duelMatches?.winRatio!!)
                            selected(selected)
                        }.addTo(this)
                    }
                    // Adds one match row per duel result, in list order. A null results list adds
                    // nothing and shows no placeholder.
                    data.match?.duelMatches?.results?.forEach {
                        StatisticsMatchHolderModel().apply {
                            title(resultTitle(it))
                            matchInfo(it)
                        }.addTo(this)
                    }
                }
            } else {
                // Adding "EMPTY" to the type name gives the placeholder a title, "DUELEMPTY", that
                // differs from the header's title.
                EmptyPlaceholderModel().apply {
                    title(expandableHeader.type.name + "EMPTY")
                    message(tm.getString("stats.duel.nodata"))
                }.addTo(this)
            }
        }
    }

    /**
     * The cast is unchecked because data is declared with a star type. The four builders then read
     * the same statistics in a fixed order: duel, previous/next, tables, over/under. That order is
     * the section order within each pass.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createModels(isFavoriteList: Boolean) = with(data as MatchDetailStatistics<BaseballMatch>) {
        createDuels(isFavoriteList, this)
        createPreviousNext(isFavoriteList, this)
        createTables(isFavoriteList, this)
        createOverUnder(isFavoriteList, this)
    }

    /**
     * Emits nothing in either pass when the match has no over/under duel. Otherwise it shows a
     * header, a filter row of line names and one duel row for the chosen line.
     */
    private fun createOverUnder(isFavoriteList: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        if (data.match?.overUnderDuel == null) {
            return
        }

        val filters: Array<String>
        val overUnderDuel = data.match?.overUnderDuel

        // Over/under uses the GOALS table type for its favourite and collapsed keys, so these
        // flags follow TableTypeMapper.toKey(GOALS, null).
        val isFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(TableType.GOALS,null))
        if (isFavoriteList == isFavorite) {

            val isExpanded = !data.collapsedStats.contains(TableTypeMapper.toKey(TableType.GOALS,null))
            val expandableHeader = ExpandableHeader(TableType.GOALS, isExpanded, "", isFavorite, null)

            ExpandCollapseHeaderHolderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    true,
                    StatsType.BASEBALL,
                    false,
                    false
            ).apply {
                title(expandableHeader.label + "_${expandableHeader.type.name}")
                expandable(expandableHeader)
            }.addTo(this)

            if (isExpanded) {
                // Each filter entry is the entry's name turned into a string, so a null name
                // becomes the text "null". A null list gives an empty filter array.
                filters = overUnderDuel?.overUnderDataList?.map {
                    "${it.name}"
                }?.toTypedArray() ?: emptyArray()

                val filterHeader = FilterHeader(TableType.GOALS, filters.toList())
                // With no stored selection the filter opens on index 2. For entries named 6.5,
                // 7.5, 8.5 and 9.5, that is the third one, 8.5.
                filterHeader.selection = getFilterSelection(filterHeader, expandableHeader.groupName) ?: 2

                // The selection is stored and looked up by expandableHeader.groupName here, the
                // same key used by the points table. Previous/next looks it up by the type name
                // instead.
                FilterRow(
                        onFilterSelect,
                        tm,
                        expandableHeader.groupName,
                ).apply {
                    title(filterHeader.type.name + "_${expandableHeader.groupName}")
                    filterHeader(filterHeader)
                }.addTo(this)


                OverUnderDuelRow(
                        tm
                ).apply {
                    title("${data.match?.overUnderDuel?.home?.name}${data.match?.overUnderDuel?.home?.name}" + "OVER_UNDER")
                    // The duel row gets the selected index together with the whole over/under
                    // duel, so the chosen line is picked from that pair.
                    overUnderIndex(OverUnderDuelIndex(filterHeader.selection, data.match?.overUnderDuel))
                    selected(selected)
                }.addTo(this)

            }
        }
    }


    /**
     * Builds one section per entry in previousNextTeamMatches, each with a before/after filter.
     * Each entry has its own favourite and collapsed flags, so the home team and the away team can
     * land in different passes.
     */
    private fun createPreviousNext(isFavoriteList: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        if (data.match?.previousNextTeamMatches == null) {
            return
        }
        data.match?.previousNextTeamMatches!!.forEachIndexed { teamIndex, previousNextTeamMatches ->
            val tableType = if (teamIndex == 0) {
                TableType.HOME
            } else {
                TableType.AWAY
            }

            // The team label fills the translated "stats.header.matches" text, and an empty string
            // stands in when getPreviousNextLabel returns null.
            val teamLabel = getPreviousNextLabel(teamIndex, data.match)

            val isFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(tableType,null))
            if (isFavoriteList == isFavorite) {
                val isExpanded = !data.collapsedStats.contains(TableTypeMapper.toKey(tableType,null))
                val expandableHeader = ExpandableHeader(tableType, isExpanded, tm.getString("stats.header.matches", teamLabel ?: ""), isFavorite, null)

                ExpandCollapseHeaderHolderModel(
                        onExpand,
                        tm,
                        onFavorite,
                        true,
                        StatsType.BASEBALL,
                        false,
                        false
                ).apply {
                    title(expandableHeader.label + "_${expandableHeader.type.name}")
                    expandable(expandableHeader)
                }.addTo(this)

                if (isExpanded) {

                    // These are translation keys, not shown text. Their list order sets the
                    // selection values: 0 is "before" and 1 is "after".
                    val beforeGroupName = "stats.filter.before"
                    val afterGroupName = "stats.filter.after"
                    val filters = listOf(beforeGroupName, afterGroupName)
                    val filterHeader = FilterHeader(tableType, filters)
                    // The selection defaults to 0, which shows previous matches, and is keyed by
                    // the type name, such as "HOME".
                    filterHeader.selection = getFilterSelection(filterHeader, expandableHeader.type.name) ?: 0

                    FilterRow(
                            onFilterSelect,
                            tm,
                            expandableHeader.type.name,
                    ).apply {
                        title(filterHeader.type.name)
                        filterHeader(filterHeader)
                    }.addTo(this)

                    // Selection 0 lists previous matches and 1 lists next matches. Any other value
                    // leaves only the header and the filter row.
                    if (filterHeader.selection == 0) {
                        // A null list and an empty list are handled the same way: both give the
                        // no-data placeholder.
                        if (previousNextTeamMatches?.previous != null && previousNextTeamMatches.previous!!.isNotEmpty()) {
                            previousNextTeamMatches.previous!!.forEach { result ->
                                StatisticsMatchHolderModel().apply {
                                    title(matchTitle(tableType.name, result))
                                    matchInfo(result)
                                }.addTo(this)
                            }
                        } else {
                            EmptyPlaceholderModel().apply {
                                // Putting the selection into the title separates the two
                                // placeholders of one team, for example "HOME0EMPTY" and
                                // "HOME1EMPTY".
                                title(filterHeader.type.name + filterHeader.selection + "EMPTY")
                                message(tm.getString("stats.duel.nodata"))
                            }.addTo(this)
                        }
                    } else if (filterHeader.selection == 1) {
                        // Same as the previous-match branch, but it reads the upcoming matches.
                        if (previousNextTeamMatches?.next != null && previousNextTeamMatches.next!!.isNotEmpty()) {
                            previousNextTeamMatches.next!!.forEach { result ->
                                StatisticsMatchHolderModel().apply {
                                    title(matchTitle(tableType.name, result))
                                    matchInfo(result)
                                }.addTo(this)
                            }
                        } else {
                            EmptyPlaceholderModel().apply {
                                title(filterHeader.type.name + filterHeader.selection + "EMPTY")
                                message(tm.getString("stats.duel.nodata"))
                            }.addTo(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the POINTS section: a header, then a four-way filter and one block of rows per table.
     * It returns early when the match is missing or has no tables.
     */
    private fun createTables(isFavoriteList: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        if (data.match == null || data.match?.tables.isNullOrEmpty()) {
            return
        }

        val isFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(TableType.POINTS,null))
        if (isFavoriteList == isFavorite) {

            val isExpanded = !data.collapsedStats.contains(TableTypeMapper.toKey(TableType.POINTS,null))
            val expandableHeader = ExpandableHeader(TableType.POINTS, isExpanded, "", isFavorite, null)

            ExpandCollapseHeaderHolderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    true,
                    StatsType.BASEBALL,
                    false,
                    false
            ).apply {
                title(expandableHeader.label + "_${expandableHeader.type.name}")
                expandable(expandableHeader)
            }.addTo(this)

            if (isExpanded) {
                // Only the first table's overall rows decide whether anything is shown below the
                // header. If they are null or empty, there is no filter row and no table rows,
                // even when other tables have rows.
                data.match?.tables?.getOrNull(0)?.overall?.rows.let { rows ->
                    if (!rows.isNullOrEmpty()) {
                        // One flag, taken from the first row of the first table's overall ranking,
                        // decides between the tie-aware row models and the plain ones. That choice
                        // applies to every table and to every filter tab; when the flag is
                        // missing, the plain models are used.
                        val rankable = data.match?.tables?.getOrNull(0)?.overall?.rows?.getOrNull(0)?.isTiePossible
                                ?: false

                        // The order of these keys fixes the selection values matched below: 0
                        // total, 1 home, 2 away, 3 form.
                        val filterHeader = FilterHeader(TableType.POINTS, listOf(
                                "stats.filter.total",
                                "stats.filter.home",
                                "stats.filter.away",
                                "stats.filter.form"
                        ))

                        // The selection defaults to 0, the total table, and is keyed by groupName.
                        filterHeader.selection = getFilterSelection(filterHeader, expandableHeader.groupName) ?: 0

                        FilterRow(
                                onFilterSelect,
                                tm,
                                expandableHeader.groupName,
                        ).apply {
                            title(filterHeader.type.name)
                            filterHeader(filterHeader)
                        }.addTo(this)

                        // Rows are added for every table in the list, one after another, under the
                        // single filter row above.
                        data.match?.tables?.forEach {
                            // The team-name row appears only when there are two or more tables.
                            // With a single table, its name never shows.
                            if (data.match?.tables?.size!! > 1) {
                                TeamNameHeaderRow().apply {
                                    title(it.name ?: "").subtitle(it.name ?: "")
                                }.addTo(this)
                            }
                            // A selection outside 0..3 adds no rows for any table, apart from the
                            // name rows.
                            when (filterHeader.selection) {
                                0 -> {
                                    // Each block starts with a header row, which is given null in
                                    // place of row data, and then has one row per entry.
                                    if (rankable) {
                                        SportOverviewTieHolderModel(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_ROW")
                                            overviewLadderRow(null)
                                        }.addTo(this)

                                        // Inside this loop, `it` is a row. In the title and header
                                        // calls just above it, `it` is the table.
                                        it.overall?.rows?.forEach {
                                            SportOverviewTieHolderModel(
                                                    tm,
                                                    false
                                            ).apply {
                                                // overviewTitle builds each row's title from the
                                                // section type and the row's name.
                                                title(overviewTitle(expandableHeader.type.name, it.name))
                                                overviewLadderRow(it)
                                            }.addTo(this)
                                        }
                                    } else {
                                        OverviewRow(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_ROW")
                                            overviewLadderRow(null)
                                        }.addTo(this)

                                        it.overall?.rows?.forEach {
                                            OverviewRow(
                                                    tm,
                                                    false
                                            ).apply {
                                                title(overviewTitle(expandableHeader.type.name, it.name))
                                                overviewLadderRow(it)
                                            }.addTo(this)
                                        }
                                    }

                                    // The rank flag legend is shown only with the total table
                                    it.overall?.rows?.let { overallRows ->
                                        TableTypeMapper.toRankFlags(overallRows)?.forEach { flag ->
                                            LegendHolderModel(
                                                    tm
                                            ).apply {
                                                title(flag.name + it.name)
                                                rankFlag(flag)
                                            }.addTo(this)
                                        }
                                    }
                                }

                                // Selection 1 uses the home-only rows with the same
                                // header-then-rows layout. Unlike the total tab, it adds no
                                // rank-flag legend.
                                1 -> {
                                    if (rankable) {
                                        SportOverviewTieHolderModel(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_ROW")
                                            overviewLadderRow(null)
                                        }.addTo(this)

                                        it.home?.rows?.forEach {
                                            SportOverviewTieHolderModel(
                                                    tm,
                                                    false
                                            ).apply {
                                                title(overviewTitle(expandableHeader.type.name, it.name))
                                                overviewLadderRow(it)
                                            }.addTo(this)
                                        }
                                    } else {
                                        OverviewRow(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_ROW")
                                            overviewLadderRow(null)
                                        }.addTo(this)

                                        it.home?.rows?.forEach {
                                            OverviewRow(
                                                    tm,
                                                    false
                                            ).apply {
                                                title(overviewTitle(expandableHeader.type.name, it.name))
                                                overviewLadderRow(it)
                                            }.addTo(this)
                                        }
                                    }
                                }

                                // Selection 2 does the same with the away-only rows.
                                2 -> {
                                    if (rankable) {
                                        SportOverviewTieHolderModel(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_ROW")
                                            overviewLadderRow(null)
                                        }.addTo(this)

                                        it.away?.rows?.forEach {
                                            SportOverviewTieHolderModel(
                                                    tm,
                                                    false
                                            ).apply {
                                                title(overviewTitle(expandableHeader.type.name, it.name))
                                                overviewLadderRow(it)
                                            }.addTo(this)
                                        }
                                    } else {
                                        OverviewRow(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_ROW")
                                            overviewLadderRow(null)
                                        }.addTo(this)

                                        it.away?.rows?.forEach {
                                            OverviewRow(
                                                    tm,
                                                    false
                                            ).apply {
                                                title(overviewTitle(expandableHeader.type.name, it.name))
                                                overviewLadderRow(it)
                                            }.addTo(this)
                                        }
                                    }
                                }

                                // Selection 3 shows form rows. It uses FormTiedRow or FormRow
                                // depending on the flag, and the header titles end in
                                // "OVERVIEW_FORM_ROW".
                                3 -> {
                                    if (rankable) {
                                        FormTiedRow(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_FORM_ROW")
                                            formLadderRow(null)
                                        }.addTo(this)

                                        it.form?.rows?.forEach {
                                            FormTiedRow(
                                                    tm,
                                                    false
                                            ).apply {
                                                title(formTitle(expandableHeader.type.name, it.name))
                                                formLadderRow(it)
                                            }.addTo(this)
                                        }
                                    } else {
                                        FormRow(
                                                tm,
                                                true
                                        ).apply {
                                            title(expandableHeader.type.name + it.name + "OVERVIEW_FORM_ROW")
                                            formLadderRow(null)
                                        }.addTo(this)

                                        it.form?.rows?.forEach {
                                            FormRow(
                                                    tm,
                                                    false
                                            ).apply {
                                                title(formTitle(expandableHeader.type.name, it.name))
                                                formLadderRow(it)
                                            }.addTo(this)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }



    // Favourite sections are built first, the rest after them
    override fun  buildModels() {
        // This pass emits only the sections whose key is in favoritesStats.
        createModels(isFavoriteList = true)
        // This pass emits every remaining section, in the same builder order as the first pass.
        createModels(isFavoriteList = false)
    }
}
