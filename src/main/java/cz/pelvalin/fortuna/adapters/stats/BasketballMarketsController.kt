/*
 * Builds the list models for a basketball match's statistics screen from `data`, with collapsible
 * sections for head-to-head duels, each team's previous or next matches, league tables and average
 * points. buildModels runs the section builders twice: first for sections whose key is in
 * favoritesStats, then for the rest. Favourited sections are therefore added first, and each
 * section is added in only one of the two passes. Each section adds an expand/collapse header and,
 * unless its key is in collapsedStats, its content; the filtered sections also add a filter row
 * whose stored selection picks which list is shown.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.io.MatchDetailStatistics
import fortuna.support.TableTypeMapper
import melnotro.statsmodels.EmptyPlaceholderModel
import melnotro.statsmodels.ExpandCollapseHeaderHolderModel
import melnotro.statsmodels.FilterRow
import melnotro.statsmodels.FormLadderRowModel
import melnotro.statsmodels.LegendHolderModel
import melnotro.statsmodels.MutualMatchesHolderModel
import melnotro.statsmodels.MutualPointsHolderModel
import melnotro.statsmodels.OverviewLadderRowModel
import melnotro.statsmodels.StatisticsMatchHolderModel
import melnotro.statsmodels.TeamNameHeaderRow

/**
 * The three callbacks are passed unchanged to the header and filter row models; nothing in this
 * class invokes them directly, so taps on those rows reach the caller only through them.
 */
class BasketballMarketsController(
    private val onExpand: (TableType, Boolean, Boolean) -> Unit,
    private val onFilterSelect: (Int, String) -> Unit,
    private val onFavorite: (TableType, Boolean, Boolean) -> Unit,
    private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * Starts from an empty BasketballMatch and empty collections, so a first build before real
     * data arrives yields only the sections that need no match data. That means the duel header
     * and its placeholder, since every other section needs non-null match content.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(
        MatchDetailStatistics(BasketballMatch(), emptyList(), emptyList(), emptyMap())
    )

    /**
     * The order of these two calls sets the on-screen order: favourites first, then the rest. Each
     * section builder compares its own favourite flag with the pass flag, so no section appears
     * twice.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }

    private fun createModels(isFavorites: Boolean) {
        (data as MatchDetailStatistics<BasketballMatch>).let {
            createDuels(isFavorites, it)
            createPreviousNext(isFavorites, it)
            createTables(isFavorites, it)
            createAveragePoints(isFavorites, it)
        }
    }

    /**
     * Adds the average-points section, comparing two teams' average points for, against and total.
     * It is built only when the match carries at least two score entries.
     */
    private fun createAveragePoints(
        isFavorites: Boolean,
        it: MatchDetailStatistics<BasketballMatch>
    ) {
        // With no match or no averageScoreTable, the whole section, header included, is left out.
        it.match?.let matchLet@{ match ->
            val averageData = match.averageScoreTable ?: return@matchLet
            // Index 0 is read as the home team and index 1 as the away team, so one entry is not
            // enough; entries after the second are ignored.
            if (averageData.size <= 1) {
                return@matchLet
            }
            // The favourite and collapsed keys both come from statsKey(AVERAGE, null), so the same
            // key drives which pass adds the section and whether it is expanded.
            val isFav = TableTypeMapper.statsKey(TableType.AVERAGE, null) in it.favoritesStats
            if (isFavorites == isFav) {
                val collapsed = TableTypeMapper.statsKey(TableType.AVERAGE, null) in it.collapsedStats
                // The header gets the negated collapsed flag as its expanded state. Its id is
                // label plus type name, for example "L_AVERAGE" for a label "L".
                ExpandableHeader(
                    TableType.AVERAGE,
                    !collapsed,
                    label = tm.getString("stats.header.points"),
                    isFav,
                    null
                ).let { header ->
                    ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.BASKETBALL, false, false)
                        .id("${header.label}_${header.type.name}")
                        .games(header)
                        .addTo(this)

                    // Values are listed as for, against, total for both sides. The id joins the
                    // type name and both raw names, so names "A" and "B" give "AVERAGEAB"; a null
                    // name shows as "" but is written as "null" into the id.
                    if (!collapsed) {
                        return@let MutualPointsHolderModel(tm, StatsType.BASKETBALL)
                            .id("${header.type.name}${averageData[0].name}${averageData[1].name}")
                            .homeName(averageData[0].name ?: "")
                            .awayName(averageData[1].name ?: "")
                            .valuesHome(
                                listOf(
                                    averageData[0].avgFor,
                                    averageData[0].avgAgainst,
                                    averageData[0].avgTotal
                                )
                            )
                            .valuesAway(
                                listOf(
                                    averageData[1].avgFor,
                                    averageData[1].avgAgainst,
                                    averageData[1].avgTotal
                                )
                            )
                            .addTo(this)
                    } else {
                        // Collapsed: only the header stays in the list.
                        return@let
                    }
                }
            }
        }
    }

    /**
     * Adds the head-to-head section: a header, then optionally the overall win ratio and one row
     * per past meeting.
     */
    private fun createDuels(isFavorites: Boolean, it: MatchDetailStatistics<BasketballMatch>) {
        val isFav = TableTypeMapper.statsKey(TableType.DUEL, null) in it.favoritesStats
        // The header is added in the matching pass even when there is no duel data, so the section
        // never disappears because of missing results.
        if (isFavorites == isFav) {
            val collapsed = TableTypeMapper.statsKey(TableType.DUEL, null) in it.collapsedStats
            ExpandableHeader(
                TableType.DUEL,
                !collapsed,
                label = tm.getString("stats.header.duel"),
                isFav,
                null
            ).let { header ->
                ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.BASKETBALL, false, false)
                    .id("${header.label}_${header.type.name}")
                    .games(header)
                    .addTo(this)
                // While the section is expanded, the placeholder is added when duelMatches is null,
                // and also when results is null, because forEach on a null list yields null for the
                // elvis. An empty results list adds nothing.
                if (!collapsed) it.match?.duelMatches?.let { duel ->
                    if (!collapsed) {
                        // The ratio model depends only on winRatio and does not decide whether the
                        // placeholder appears; a missing ratio with present results still shows
                        // the result rows.
                        duel.winRatio?.let { ratio ->
                            MutualMatchesHolderModel(tm)
                                .id(header.type.name)
                                .duelRatio(ratio)
                                .selected(selected)
                                .addTo(this)
                        }
                        // Each past meeting is keyed by matchResultKey rather than by position.
                        duel.results?.forEach { item ->
                            StatisticsMatchHolderModel()
                                .id(matchResultKey(item))
                                .info(item)
                                .addTo(this)
                        }
                    }
                } ?: EmptyPlaceholderModel()
                    .id("${header.type.name}EMPTY")
                    .text(tm.getString("stats.duel.nodata"))
                    .addTo(this)
            }
        }
    }

    /**
     * Adds one section per entry of previousNextTeamMatches, each with a before/after filter
     * choosing which list of that team's matches to show.
     */
    private fun createPreviousNext(isFavorites: Boolean, it: MatchDetailStatistics<BasketballMatch>) {
        // A null list adds nothing at all, not even headers.
        it.match?.previousNextTeamMatches?.forEachIndexed { key, item ->
            val type = if (key == 0) TableType.HOME else TableType.AWAY
            // A null label is passed as "" to the header string.
            val previousNextLabel = getPreviousNextLabel(key, it.match)
            val isFav = TableTypeMapper.statsKey(type, null) in it.favoritesStats
            if (isFavorites == isFav) {
                val collapsed = TableTypeMapper.statsKey(type, null) in it.collapsedStats
                ExpandableHeader(
                    type,
                    !collapsed,
                    label = tm.getString("stats.header.matches", previousNextLabel ?: ""),
                    isFav,
                    null
                ).let { header ->
                    ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.BASKETBALL, false, false)
                        .id("${header.label}_${header.type.name}")
                        .games(header)
                        .addTo(this)

                    // The filter row and match rows exist only while the section is expanded; a
                    // collapsed section shows just its header.
                    if (!collapsed) {
                        FilterHeader(
                            type,
                            listOf("stats.filter.before", "stats.filter.after")
                        ).apply {
                            // The stored filter choice is looked up by the type name, such as
                            // "HOME", and falls back to 0, the previous-matches tab.
                            selection = getFilterSelection(this, header.type.name) ?: 0
                            // Inside apply, this is the FilterHeader, so addTo has to name the
                            // controller explicitly; the same holds for every addTo in this block.
                            FilterRow(onFilterSelect, tm, header.type.name)
                                .id(type.name)
                                .header(this)
                                .addTo(this@BasketballMarketsController)

                            // 0 shows previous matches and 1 shows next ones; any other stored
                            // value leaves only the filter row.
                            when (selection) {
                                0 -> { // PREVIOUS
                                    // An empty list is turned into null so the elvis below adds
                                    // the placeholder; forEach on a non-null list returns Unit,
                                    // which suppresses it.
                                    item.previous?.let {
                                        if (it.isEmpty()) {
                                            return@let null
                                        } else {
                                            it
                                        }
                                    }?.forEach {
                                        // Rows are keyed by matchKey with the section type, so the
                                        // same match listed under HOME and AWAY gets different
                                        // ids.
                                        StatisticsMatchHolderModel()
                                            .id(matchKey(type.name, it))
                                            .info(it)
                                            .addTo(this@BasketballMarketsController)
                                    } ?: EmptyPlaceholderModel()
                                        .id("${header.type.name}${this.selection}EMPTY")
                                        .text(tm.getString("stats.duel.nodata"))
                                        .addTo(this@BasketballMarketsController)
                                }

                                1 -> { // NEXT
                                    // Same null-or-empty handling as the previous tab, producing
                                    // ids such as "AWAY1EMPTY".
                                    item.next?.let {
                                        if (it.isEmpty()) {
                                            return@let null
                                        } else {
                                            it
                                        }
                                    }?.forEach {
                                        StatisticsMatchHolderModel()
                                            .id(matchKey(type.name, it))
                                            .info(it)
                                            .addTo(this@BasketballMarketsController)
                                    } ?: EmptyPlaceholderModel()
                                        .id("${header.type.name}${this.selection}EMPTY")
                                        .text(tm.getString("stats.duel.nodata"))
                                        .addTo(this@BasketballMarketsController)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            } else {
                // Returning here only skips to the next entry, like continue.
                return@forEachIndexed
            }
        }
    }

    /**
     * Adds the league-table section with total, home, away and form tabs, repeating the chosen tab
     * for every table of the match.
     */
    private fun createTables(isFavorites: Boolean, it: MatchDetailStatistics<BasketballMatch>) {
        // A null or empty table list adds nothing, header included.
        it.match?.tables?.let { tables ->
            if (!tables.isNullOrEmpty()) {
                val isFav = TableTypeMapper.statsKey(TableType.POINTS, null) in it.favoritesStats
                // Returning null here only ends the let; it means the section belongs to the other
                // pass.
                if (isFavorites != isFav) {
                    return@let null
                }
                val collapsed = TableTypeMapper.statsKey(TableType.POINTS, null) in it.collapsedStats
                // The header gets an empty label, so its id becomes "_POINTS".
                ExpandableHeader(TableType.POINTS, !collapsed, label = "", isFav, null).let { header ->
                    ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.BASKETBALL, false, false)
                        .id("${header.label}_${header.type.name}")
                        .games(header)
                        .addTo(this)

                    if (!collapsed) {
                        FilterHeader(
                            TableType.POINTS, listOf(
                                "stats.filter.total",
                                "stats.filter.home",
                                "stats.filter.away",
                                "stats.filter.form"
                            )
                        ).apply {
                            // Unlike previous/next, the stored selection and the filter row are
                            // keyed by the header's groupName, not its type name.
                            selection = getFilterSelection(this, header.groupName) ?: 0
                            FilterRow(
                                onFilterSelect,
                                tm,
                                header.groupName
                            )
                                .id(type.name)
                                .header(this)
                                .addTo(this@BasketballMarketsController)

                            // The team-name row is added only when more than one table exists, to
                            // tell the tables apart.
                            tables.forEachIndexed { index, table ->
                                if (tables.size > 1) {
                                    TeamNameHeaderRow()
                                        .id(table.name ?: "")
                                        .name(table.name ?: "")
                                        .addTo(this@BasketballMarketsController)
                                }
                                // Both flags come from the second overall row for every tab. If
                                // that row is missing, getOrNull yields null, so both are false.
                                val isRatingPresent =
                                    table.overall?.rows?.getOrNull(1)?.rating != null
                                val isTiePossible =
                                    table.overall?.rows?.getOrNull(1)?.isTiePossible ?: false
                                // 0 total, 1 home, 2 away, 3 form; any other value adds no table
                                // rows.
                                when (selection) {
                                    0 -> {
                                        // The header row is a ladder model with row(null). Its id
                                        // includes the table index, e.g. "POINTS1OVERVIEW_ROW" for
                                        // the second table.
                                        OverviewLadderRowModel(
                                            tm,
                                            header = true,
                                            isTiePossible = isTiePossible,
                                            isRatingPresent = isRatingPresent
                                        )
                                            .id("${header.type.name}${index}OVERVIEW_ROW")
                                            .row(null)
                                            .addTo(this@BasketballMarketsController)

                                        // Ladder rows are keyed by section type and team name
                                        // only, without the table index.
                                        table.overall?.rows?.forEach {
                                            OverviewLadderRowModel(
                                                tm,
                                                header = false,
                                                isTiePossible = isTiePossible,
                                                isRatingPresent = isRatingPresent
                                            )
                                                .id(overviewRowKey(header.type.name, it.name))
                                                .row(it)
                                                .addTo(this@BasketballMarketsController)
                                        }
                                        // the rank legend is shown only under the overall table
                                        table.overall?.rows?.let {
                                            // A null result from rankFlags adds no legend. Legend
                                            // ids join the table index and flag name, e.g. "0"
                                            // plus the flag's name.
                                            TableTypeMapper.rankFlags(it)?.forEach {
                                                LegendHolderModel(tm)
                                                    .id("${index}${it.name}")
                                                    .rankFlag(it)
                                                    .addTo(this@BasketballMarketsController)
                                            }
                                        }
                                    }

                                    // Home rows reuse the total tab's header id; only one tab is
                                    // built at a time, so the ids do not meet.
                                    1 -> {
                                        OverviewLadderRowModel(
                                            tm,
                                            header = true,
                                            isTiePossible = isTiePossible,
                                            isRatingPresent = isRatingPresent
                                        )
                                            .id("${header.type.name}${index}OVERVIEW_ROW")
                                            .row(null)
                                            .addTo(this@BasketballMarketsController)

                                        table.home?.rows?.forEach {
                                            OverviewLadderRowModel(
                                                tm,
                                                header = false,
                                                isTiePossible = isTiePossible,
                                                isRatingPresent = isRatingPresent
                                            )
                                                .id(overviewRowKey(header.type.name, it.name))
                                                .row(it)
                                                .addTo(this@BasketballMarketsController)
                                        }
                                    }

                                    // Away rows, built like the home tab.
                                    2 -> {
                                        OverviewLadderRowModel(
                                            tm,
                                            header = true,
                                            isTiePossible = isTiePossible,
                                            isRatingPresent = isRatingPresent
                                        )
                                            .id("${header.type.name}${index}OVERVIEW_ROW")
                                            .row(null)
                                            .addTo(this@BasketballMarketsController)

                                        table.away?.rows?.forEach {
                                            OverviewLadderRowModel(
                                                tm,
                                                header = false,
                                                isTiePossible = isTiePossible,
                                                isRatingPresent = isRatingPresent
                                            )
                                                .id(overviewRowKey(header.type.name, it.name))
                                                .row(it)
                                                .addTo(this@BasketballMarketsController)
                                        }
                                    }

                                    // The form tab uses FormLadderRowModel, which takes no rating
                                    // flag, and its header row has its own "OVERVIEW_FORM_ROW"
                                    // suffix.
                                    3 -> {
                                        FormLadderRowModel(
                                            tm,
                                            header = true,
                                            isTiePossible = isTiePossible
                                        )
                                            .id("${header.type.name}${index}OVERVIEW_FORM_ROW")
                                            .row(null)
                                            .addTo(this@BasketballMarketsController)

                                        table.form?.rows?.forEach {
                                            FormLadderRowModel(tm, header = false, isTiePossible = isTiePossible)
                                                .id(formRowKey(header.type.name, it.name))
                                                .row(it)
                                                .addTo(this@BasketballMarketsController)
                                        }
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    } else {
                        // Collapsed: the header is the only model; the null value of this branch
                        // is not used.
                        null
                    }
                }
            }
        }
    }
}
