/*
 * Turns a tennis MatchDetailStatistics snapshot into view models for four sections: head-to-head
 * duels, the home player's past matches, the away player's past matches and the ladder.
 * buildModels runs createModels twice, and each create method adds its section only when the
 * section's favorite flag matches that pass. Every section starts with an expandable header wired
 * to the onExpand and onFavorite callbacks. Its body models are added only when the section's key
 * is absent from collapsedStats. Ladder rows use highlight to mark the players in this match.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.RocketMatchType
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository

import fortuna.core.odds.data.MatchDetailModel

import app.io.MatchDetailStatistics
import fortuna.support.HighlightText
import fortuna.support.TableTypeMapper

import melnotro.statsmodels.EmptyPlaceholderModel
import melnotro.statsmodels.ExpandCollapseHeaderHolderModel
import melnotro.statsmodels.StatisticsTennisMatchModel
import melnotro.statsmodels.TennisLadderHeaderModel
import melnotro.statsmodels.TennisLadderItemHolderModel
import melnotro.statsmodels.TennisMutualMatchesHolderModel
import melnotro.statsmodels.TennisRingHolderModel


/**
 * Builds the tennis statistics sections: duels, home and away player matches and the ladder.
 */
class TennisMarketsController(
    private val onExpand: (Boolean, ExpandableHeader, Int?) -> Unit,
    private val onFavorite: (Boolean, ExpandableHeader, Int?) -> Unit,
    private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * Defaults to an empty TennisMatch with empty lists and an empty map, so the build methods
     * have a value to read before real statistics are assigned.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(
        MatchDetailStatistics(TennisMatch(), emptyList(), emptyList(), emptyMap())
    )


    /**
     * Adds the away player's section only when match is non-null. The header label passes the away
     * name to the stats.header.matches translation, or an empty string when the preview or name is
     * missing.
     */
    private fun createAwayPlayerStats(favorite: Boolean, data: MatchDetailStatistics<TennisMatch>) {
        data.match?.let { match ->
            val isFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(TableType.AWAY, null))
            // Across the two buildModels passes, only the pass whose flag equals isFavorite adds
            // this section, so it is added once.
            if (favorite == isFavorite) {
                // The same TableType.AWAY key decides both favorite and collapsed state; a section
                // is expanded unless its key is in collapsedStats.
                val isCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(TableType.AWAY, null))
                val header = ExpandableHeader(
                        type = TableType.AWAY,
                        isExpanded = !isCollapsed,
                        label = tm.getString2("stats.header.matches", match.preview?.away?.name ?: ""),
                        isFavorite = isFavorite,
                        null
                )
                ExpandCollapseHeaderHolderModel(
                        onExpand = onExpand,
                        translationsRepository = tm,
                        onFavorite = onFavorite,
                        showCollapsible = true,
                        type = StatsType.TENNIS,
                        oddsScreen = false,
                        marketCollapsed = false
                ).apply {
                    // The id joins label and type, so label Matches with type AWAY gives
                    // Matches_AWAY.
                    id("${header.label}_${header.type.name}")
                    setExpandableHeader(header)
                }.also {
                    add(it)
                }
                // A collapsed section keeps its header but adds no body models.
                if (!isCollapsed) {
                    match.awayTeamMatches?.let { teamMatches ->
                        TennisRingHolderModel(tm).apply {
                            // Unlike the home ring id, this one ends in AWAY, so the two rings get
                            // distinct ids even when both names are equal. A null name is
                            // interpolated as the text null, giving nullTENNIS_RINGAWAY.
                            id("${match.preview?.away?.name}" + "TENNIS_RING" + "AWAY")
                            setTeamMatches(teamMatches)
                            setSelected(selected)
                        }.also { add(it) }
                    }
                    // Each past result of the away player becomes one match row after the ring, in
                    // list order; a null results list adds no rows.
                    match.awayTeamMatches?.results?.forEach { result ->
                        StatisticsTennisMatchModel(tm).apply {
                            // The AWAY suffix keeps this row's id apart from the same resultKey
                            // shown in the duel or home section.
                            id(result.resultKey + "AWAY")
                            setMatchResult(result)
                        }.also { add(it) }
                    }
                }
            }
        }
    }

    /**
     * Unlike the player sections, the duel header is added even when match is null; the body then
     * shows the placeholder because results resolves to null.
     */
    private fun createDuels(favorite: Boolean, data: MatchDetailStatistics<TennisMatch>) {
        val isFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(TableType.DUEL, null))
        if (favorite == isFavorite) {
            val isCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(TableType.DUEL, null))
            val header = ExpandableHeader(
                    type = TableType.DUEL,
                    isExpanded = !isCollapsed,
                    label = tm.getString2("stats.header.duel"),
                    isFavorite = isFavorite,
                    null
            )
            ExpandCollapseHeaderHolderModel(
                    onExpand = onExpand,
                    translationsRepository = tm,
                    onFavorite = onFavorite,
                    showCollapsible = true,
                    type = StatsType.TENNIS,
                    oddsScreen = false,
                    marketCollapsed = false
            ).apply {
                id("${header.label}_${header.type.name}")
                setExpandableHeader(header)
            }.also {
                add(it)
            }
            if (!isCollapsed) {
                val results = data.match?.duelMatches?.results
                // Both a null and an empty result list lead to the no-data placeholder instead of
                // a ratio and rows.
                if (results.isNullOrEmpty()) {
                    EmptyPlaceholderModel().apply {
                        id("${header.type.name}EMPTY")
                        setMessage(tm.getString2("stats.duel.nodata"))
                    }.also { add(it) }
                } else {
                    // The win-ratio model is added only when winRatio is non-null; the result rows
                    // below are added either way.
                    data.match?.duelMatches?.winRatio?.let {
                        TennisMutualMatchesHolderModel().apply {
                            // The id is only the type name, DUEL, so it differs from the header
                            // id, which also carries the label.
                            id("${header.type.name}")
                            setDuelRatio(it)
                            setSelected(selected)
                        }.also {
                            add(it)
                        }
                    }
                    data.match?.duelMatches?.results?.forEach { result ->
                        StatisticsTennisMatchModel(tm).apply {
                            // Duel rows use the bare resultKey, while the home and away sections
                            // append a suffix.
                            id(result.resultKey)
                            setMatchResult(result)
                        }.also { add(it) }
                    }
                }
            }
        }
    }

    /**
     * Follows createAwayPlayerStats for TableType.HOME and homeTeamMatches; only the ids and the
     * preview name used differ.
     */
    private fun createHomePlayerStats(favorite: Boolean, data: MatchDetailStatistics<TennisMatch>) {
        data.match?.let { match ->
            val isFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(TableType.HOME, null))
            if (favorite == isFavorite) {
                val isCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(TableType.HOME, null))
                val header = ExpandableHeader(
                        type = TableType.HOME,
                        isExpanded = !isCollapsed,
                        label = tm.getString2("stats.header.matches", match.preview?.home?.name ?: ""),
                        isFavorite = isFavorite,
                        null
                )
                ExpandCollapseHeaderHolderModel(
                        onExpand = onExpand,
                        translationsRepository = tm,
                        onFavorite = onFavorite,
                        showCollapsible = true,
                        type = StatsType.TENNIS,
                        oddsScreen = false,
                        marketCollapsed = false
                ).apply {
                    id("${header.label}_${header.type.name}")
                    setExpandableHeader(header)
                }.also {
                    add(it)
                }
                if (!isCollapsed) {
                    match.homeTeamMatches?.let { teamMatches ->
                        TennisRingHolderModel(tm).apply {
                            // This ring id has no suffix, so a home name X gives XTENNIS_RING.
                            id("${match.preview?.home?.name}" + "TENNIS_RING")
                            setTeamMatches(teamMatches)
                            setSelected(selected)
                        }.also { add(it) }
                    }
                    match.homeTeamMatches?.results?.forEach { result ->
                        StatisticsTennisMatchModel(tm).apply {
                            id(result.resultKey + "HOME")
                            setMatchResult(result)
                        }.also { add(it) }
                    }
                }
            }
        }
    }

    /**
     * Adds the ladder only when both match and its tennisLadder are non-null; the label is
     * resolved before the favorite check.
     */
    private fun createLadder(favorite: Boolean, data: MatchDetailStatistics<TennisMatch>) {
        data.match?.let { match ->
            match.tennisLadder?.let { ladder ->
                val label = when (ladder.gender) {
                    // Any gender other than M, null included, selects the women's header.
                    Gender.M -> tm.getString2("stats.tennis.ladder.header.men")
                    else -> tm.getString2("stats.tennis.ladder.header.women")
                }
                val isFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(TableType.TENNIS, null))
                if (favorite == isFavorite) {
                    val isCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(TableType.TENNIS, ""))
                    val header = ExpandableHeader(
                            type = TableType.TENNIS,
                            isExpanded = !isCollapsed,
                            label = label,
                            isFavorite = isFavorite,
                            ""
                    )
                    ExpandCollapseHeaderHolderModel(
                            onExpand = onExpand,
                            translationsRepository = tm,
                            onFavorite = onFavorite,
                            showCollapsible = true,
                            type = StatsType.TENNIS,
                            oddsScreen = false,
                            marketCollapsed = false
                    ).apply {
                        id("${header.label}_${header.type.name}")
                        setExpandableHeader(header)
                    }.also {
                        add(it)
                    }
                    if (!isCollapsed) {
                        // Doubles prefer the participant names from the match detail, falling back to the preview.
                        val playerA = (if (ladder.matchType == RocketMatchType.DOUBLE) (data.matchDetail?.data as MatchDetailModel?)?.participantA1 else null)
                                ?: match.preview?.away?.name
                        // playerA holds the away side and playerH the home side, and highlight
                        // receives them in that order.
                        val playerH = (if (ladder.matchType == RocketMatchType.DOUBLE) (data.matchDetail?.data as MatchDetailModel?)?.participantH1 else null)
                                ?: match.preview?.home?.name
                        TennisLadderHeaderModel(tm).apply {
                            id("${header.type.name}")
                            // A null ladder gender is passed on as M.
                            setGender(ladder.gender ?: Gender.M)
                        }.also { add(it) }

                        // Each row gets its name as id, so two rows with the same name share an
                        // id.
                        ladder.rows?.forEach { row ->
                            TennisLadderItemHolderModel().apply {
                                id(row.name)
                                setLadderRow(row)
                                // The highlighted flag comes from highlight, comparing this row's
                                // name with the two participant names.
                                highlighted(highlight(ladder.matchType, playerA, playerH, row.name))
                            }.also { add(it) }
                        }
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun createModels(favorite: Boolean) {
        // The cast is unchecked: at runtime only the MatchDetailStatistics class is checked,
        // because its type argument is erased.
        val data = this.data as MatchDetailStatistics<TennisMatch>
        // The call order fixes section order within one pass: duels, home, away, ladder.
        createDuels(favorite, data)
        createHomePlayerStats(favorite, data)
        createAwayPlayerStats(favorite, data)
        createLadder(favorite, data)
    }

    // Whether the ladder row belongs to one of the match participants; doubles compare "Name S" and "Surname N" forms.
    private fun highlight(matchType: RocketMatchType?, screenSummaryAwayName: String?, screenSummaryHomeName: String?, playerName: String?): Boolean {
        // A row without a name is never highlighted.
        if (playerName == null) return false
        // Singles use plain substring checks on the unnormalized names, so row X Y matches a home
        // name X Y. Any other matchType, null included, takes the doubles branch.
        return if (matchType == RocketMatchType.SINGLE) (screenSummaryHomeName?.contains(playerName) == true || screenSummaryAwayName?.contains(playerName) == true)
        else {
            val parts = playerName.split(" ")
            // The first two words fill the name slots, and their first letters fill the initials.
            // Row Ab Cd gives sName Ab, sSurname Cd, name A and surname C, so fullName1 is Cd A
            // and fullName2 is Ab C. Any words after the second are ignored.
            val (sName, sSurname, name, surname) = when (parts.size) {
                0 -> return false
                // A single word such as Cd fills both name slots and leaves the initials empty, so
                // both forms become Cd followed by a trailing space.
                1 -> mutableListOf(parts[0], parts[0], "", "")
                else -> mutableListOf(parts[0], parts[1], parts[0].first().toString(), parts[1].first().toString())
            }
            // The doubles row is matched by mixing the raw words with their initials in two
            // orders. This lets either arrangement found in the normalized participant names count
            // as a hit.
            val fullName1 = "$sSurname $name"
            val fullName2 = "$sName $surname"
            // Missing participant names are normalized as empty strings; a hit in either the home
            // or the away name highlights the row.
            listOf(HighlightText.normalize(screenSummaryHomeName
                    ?: ""), HighlightText.normalize(screenSummaryAwayName ?: "")).any { it.contains(fullName2) || it.contains(fullName1) }
        }
    }

    // Favorite sections first, then the rest.
    override fun buildModels() {
        // Each create method filters on this flag, so no section is added twice across the two
        // calls.
        createModels(true)
        createModels(false)
    }
}
