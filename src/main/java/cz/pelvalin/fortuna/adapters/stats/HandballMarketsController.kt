/*
 * Builds the view models for a handball match's statistics screen from the `MatchDetailStatistics`
 * held in `data`. `buildModels` makes two passes over the same sections. The first pass handles
 * sections whose key is in `favoritesStats` and the second handles the rest, so favorited sections
 * come first. Each section adds an expandable header. Unless its key is in `collapsedStats`, it
 * then adds a filter row where it has one, plus rows picked by the stored filter selection.
 * Expand, filter and favorite actions leave through the constructor callbacks, and the controller
 * itself only reads `data`.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.match.DuelMatch
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch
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
import melnotro.statsmodels.LegendHolderModel
import melnotro.statsmodels.BallSportOverviewFormHolderModel
import melnotro.statsmodels.MutualMatchesHolderModel
import melnotro.statsmodels.MutualPointsHolderModel
import melnotro.statsmodels.OverviewLadderRowModel
import melnotro.statsmodels.StatisticsMatchHolderModel
import melnotro.statsmodels.TeamNameHeaderRow

/**
 * The three callbacks are handed unchanged to the header and filter models, and `tm` resolves
 * every label and placeholder text.
 */
class HandballMarketsController(
  private val onExpand: (TableType, String, Boolean) -> Unit,
  private val onFilterSelect: (TableType, Int) -> Unit,
  private val onFavorite: (isFavorite: Boolean, tableType: TableType, name: String) -> Unit,
  private val tm: TranslationsRepository
) : SportMarketsController() {

  /**
   * The default is an empty `HandballMatch` with no favorites, collapsed keys or filters, so a
   * build before real data arrives adds only the duel header and its empty placeholder.
   */
  override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(
    MatchDetailStatistics(HandballMatch(), emptyList(), emptyList(), emptyMap())
  )

  /**
   * Each section compares the `favorites` flag with its own favorite state, so it is emitted in
   * exactly one of these two calls.
   */
  override fun buildModels() {
    createModels(true)
    createModels(false)
  }

  /**
   * The cast assumes the statistics carry a `HandballMatch`, and `run` makes `this` the typed data
   * passed to every section builder.
   */
  @Suppress("UNCHECKED_CAST")
  private fun createModels(favorites: Boolean) {
    (data as MatchDetailStatistics<HandballMatch>).run {
      // Sections come out in this fixed order within each pass: duel, previous/next matches,
      // points tables, average score.
      createDuels(favorites, this)
      createPreviousNext(favorites, this)
      createTables(favorites, this)
      createAverageScore(favorites, this)
    }
  }

  private fun createPreviousNext(favorites: Boolean, data: MatchDetailStatistics<HandballMatch>) {
    // With no previous/next data, neither team gets a header.
    val previousNextTeams = data.match?.previousNextTeamMatches ?: return

    previousNextTeams.forEachIndexed { index, previousNextTeamMatches ->
      val type = if (index == 0) TableType.HOME else TableType.AWAY
      var previousNextLabel = getPreviousNextLabel(index, data.match as DuelMatch<*>)
      // Favorite and collapse state are looked up with a key built from the table type and a null
      // second argument. The same pattern is used in every section.
      val shouldBeFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(type, null))
      if (favorites == shouldBeFavorite) {
        val shouldBeCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(type, null))
        val header = ExpandableHeader(
          type,
          !shouldBeCollapsed,
          tm.getString("stats.header.matches", previousNextLabel.orEmpty()),
          shouldBeFavorite,
          null
        )

        add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false).apply {
          // The id joins the translated label and the type name, for example "<label>_HOME", so
          // the home and away headers stay distinct.
          id("${header.label}_${header.type.name}")
          expandableHeader(header)
        })

        if (!shouldBeCollapsed) {
          val decisions = listOf("stats.filter.before", "stats.filter.after")
          val filterHeader = FilterHeader(type, decisions)
          // The saved selection is looked up by the type name and falls back to 0, the "before"
          // filter, when none is stored.
          filterHeader.selection = getFilterSelection(filterHeader, header.type.name) ?: 0

          add(FilterRow(onFilterSelect, tm, header.type.name).apply {
            id(filterHeader.type.name)
            filterHeader(filterHeader)
          })

          // A selection other than 0 or 1 leaves the filter row with no match rows under it.
          when (filterHeader.selection) {
            0 -> {
              if (previousNextTeamMatches.previous.isNullOrEmpty()) {
                add(EmptyPlaceholderModel().apply {
                  id("${header.type.name}${filterHeader.selection}EMPTY")
                  title(this@HandballMarketsController.tm.getString("stats.duel.nodata"))
                })
                // Acts as a continue: it ends this team's rows and moves on to the next team.
                return@forEachIndexed
              }
              previousNextTeamMatches.previous?.forEach {
                add(StatisticsMatchHolderModel().apply {
                  id(previousNextTitle(type.name, it))
                  matchInfo(it)
                })
              }
            }
            // Mirrors the previous-matches branch but lists `next`, and its placeholder id ends in
            // "1EMPTY" instead of "0EMPTY".
            1 -> {
              if (previousNextTeamMatches.next.isNullOrEmpty()) {
                add(EmptyPlaceholderModel().apply {
                  id("${header.type.name}${filterHeader.selection}EMPTY")
                  title(this@HandballMarketsController.tm.getString("stats.duel.nodata"))
                })
                return@forEachIndexed
              }
              previousNextTeamMatches.next?.forEach {
                add(StatisticsMatchHolderModel().apply {
                  id(previousNextTitle(type.name, it))
                  matchInfo(it)
                })
              }
            }
          }
        }
      }
    }
  }

  /**
   * The whole section, header included, is skipped when the match or its tables are null or the
   * table list is empty.
   */
  private fun createTables(favorites: Boolean, data: MatchDetailStatistics<HandballMatch>) {
    (data.match ?: return).tables
      ?.takeIf { it.isNotEmpty() } ?: return

    val type = TableType.POINTS
    val shouldBeFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(type, null))
    if (favorites != shouldBeFavorite) {
      return
    }

    val shouldBeCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(type, null))
    // The label is empty, so the header id becomes "_POINTS".
    val header = ExpandableHeader(type, !shouldBeCollapsed, "", shouldBeFavorite, null)

    add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false).apply {
      id("${header.label}_${header.type.name}")
      expandableHeader(header)
    })

    if (shouldBeCollapsed) {
      return
    }

    // filter header model
    val decisions = listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form")
    val filterHeader = FilterHeader(type, decisions)
    // Unlike the previous/next section, the selection here is looked up by `header.groupName`
    // instead of the type name.
    filterHeader.selection = getFilterSelection(filterHeader, header.groupName) ?: 0

    add(FilterRow(onFilterSelect, tm, header.groupName).apply {
      id(filterHeader.type.name)
      filterHeader(filterHeader)
    })
    // end filter header model


    data.match!!.tables!!.forEach { table ->
      if (data.match!!.tables!!.size > 1) {
        // Team-name rows appear only when there are at least two tables, to tell them apart.
        add(TeamNameHeaderRow().apply {
          id(table.name.orEmpty())
          teamName(table.name.orEmpty())
        })
      }
      // Selections follow the `decisions` order: 0 total, 1 home, 2 away, 3 form. Any other value
      // adds nothing under the filter row.
      when (filterHeader.selection) {
        0 -> {

          // A model created with `true` and a null row is added before the data rows. Its id
          // includes the table name, so each table's copy stays unique.
          add(OverviewLadderRowModel(tm, true).apply {
            id("${header.type.name}${table.name.orEmpty()}OVERVIEW_ROW")
            overviewLadderRow(null)
          })

          table.overall?.rows?.forEach {
            add(OverviewLadderRowModel(tm, false).apply {
              id(overviewRowTitle(header.type.name, it.name))
              overviewLadderRow(it)
            })
          }

          // Legend rows come from the overall rows through `toRankFlags` and are shown only for
          // the total filter.
          table.overall?.rows?.let(TableTypeMapper::toRankFlags)?.forEach {
            add(LegendHolderModel(tm).apply {
              id(it.name)
              rankFlag(it)
            })
          }
        }

        1 -> {

          add(OverviewLadderRowModel(tm, true).apply {
            id("${header.type.name}${table.name.orEmpty()}OVERVIEW_ROW")
            overviewLadderRow(null)
          })

          table.home?.rows?.forEach {
            add(OverviewLadderRowModel(tm, false).apply {
              id(overviewRowTitle(header.type.name, it.name))
              overviewLadderRow(it)
            })
          }
        }

        2 -> {

          add(OverviewLadderRowModel(tm, true).apply {
            id("${header.type.name}${table.name.orEmpty()}OVERVIEW_ROW")
            overviewLadderRow(null)
          })

          table.away?.rows?.forEach {
            add(OverviewLadderRowModel(tm, false).apply {
              id(overviewRowTitle(header.type.name, it.name))
              overviewLadderRow(it)
            })
          }
        }

        3 -> {

          // The form filter uses the form holder model instead of the ladder model, with the same
          // null first row followed by the data rows.
          add(BallSportOverviewFormHolderModel(tm, true).apply {
            id("${header.type.name}${table.name.orEmpty()}OVERVIEW_FORM_ROW")
            formLadderRow(null)
          })

          table.form?.rows?.forEach {
            add(BallSportOverviewFormHolderModel(tm, false).apply {
              id(formRowTitle(header.type.name, it.name))
              formLadderRow(it)
            })
          }
        }
      }
    }
  }

  /**
   * The duel section has no precondition on the data, so its header is added whenever the favorite
   * state matches the pass.
   */
  private fun createDuels(favorites: Boolean, data: MatchDetailStatistics<HandballMatch>) {
    val type = TableType.DUEL
    val shouldBeFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(type, null))
    if (favorites != shouldBeFavorite) {
      return
    }

    val shouldBeCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(type, null))
    val header = ExpandableHeader(type, !shouldBeCollapsed, tm.getString("stats.header.duel"), shouldBeFavorite, null)

    add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false).apply {
      id("${header.label}_${header.type.name}")
      expandableHeader(header)
    })

    // When `duelMatches` is null, the placeholder is added even if the section is collapsed. The
    // collapsed check applies only when duel data exists.
    if (data.match?.duelMatches != null) {
      if (shouldBeCollapsed) {
        return
      }

      // The ratio model is added only when `winRatio` is present. The result rows below are added
      // independently of it.
      data.match!!.duelMatches.winRatio?.let { ratio ->
        add(MutualMatchesHolderModel(tm).apply {
          id(header.type.name)
          duelRatio(ratio)
          selectedFilters(this@HandballMarketsController.selected)
        })
      }
      data.match!!.duelMatches.results?.forEach {
        add(StatisticsMatchHolderModel().apply {
          id(duelTitle(it))
          matchInfo(it)
        })
      }
    } else {
      add(EmptyPlaceholderModel().apply {
        id("${header.type.name}EMPTY")
        title(this@HandballMarketsController.tm.getString("stats.duel.nodata"))
      })
    }
  }

  /**
   * At least two entries are required. Only the first two are read, index 0 as home and index 1 as
   * away, and any further entries are ignored.
   */
  private fun createAverageScore(favorites: Boolean, data: MatchDetailStatistics<HandballMatch>) {
    (data.match ?: return)
    .averageScoreTable
    ?.takeIf { it.size > 1 }
    ?: return

    val type = TableType.AVERAGE
    val shouldBeFavorite = data.favoritesStats.contains(TableTypeMapper.toKey(type, null))
    if (favorites != shouldBeFavorite) {
      return
    }

    val shouldBeCollapsed = data.collapsedStats.contains(TableTypeMapper.toKey(type, null))
    val header = ExpandableHeader(type, !shouldBeCollapsed, tm.getString("stats.header.detail.goals"), shouldBeFavorite, null)

    add(ExpandCollapseHeaderHolderModel(onExpand, tm, onFavorite, true, StatsType.HANDBALL, false, false).apply {
      id("${header.label}_${header.type.name}")
      expandableHeader(header)
    })

    if (shouldBeCollapsed) {
      return
    }

    // items
    data.match!!.averageScoreTable!!.let { table ->
      add(MutualPointsHolderModel(tm, StatsType.HANDBALL).apply {
        // The id joins the type name with both team names, for example "AVERAGE" + home name +
        // away name. A null name appears in the id as the text "null".
        id(
          "${header.type.name}${table[0].name}${table[1].name}"
        )
        homeName(table[0].name.orEmpty())
        awayName(table[1].name.orEmpty())
        // Each side's values keep the order average for, average against, average total, and the
        // holder model receives the two sides as parallel lists.
        valuesHome(listOf(table[0].avgFor, table[0].avgAgainst, table[0].avgTotal))
        valuesAway(listOf(table[1].avgFor, table[1].avgAgainst, table[1].avgTotal))
      })
    }
  }
}
