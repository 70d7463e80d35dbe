/*
 * Shows a competition's statistics in an Epoxy list. Once the view is attached, update waits for
 * the first cached match item, takes the sport kind from that item's icon, and then collects the
 * statistics flow into the controller. Each new StatisticsData triggers a model rebuild.
 * buildModels makes two passes, favourites first and then the rest, and each pass adds table and
 * tennis ladder sections under expandable headers. Folding and starring are stored outside the
 * view, while filter tabs live only in the controller and rebuild at once. Detaching cancels the
 * load, so the next attach starts it again.
 */
package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.table.BaseLadderRow
import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable
import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadder
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.MatchesViewModel
import fortuna.core.network.ApiResult
import fortuna.support.StatsTypeMapper
import fortuna.support.TableTypeMapper
import fortuna.viewmodel.types.StatisticsData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import melnotro.statsmodels.BallSportOverviewFormHolderModel
import melnotro.statsmodels.EmptyPlaceholderModel
import melnotro.statsmodels.ExpandCollapseHeaderHolderModel
import melnotro.statsmodels.FilterRow
import melnotro.statsmodels.FootballOverviewModel
import melnotro.statsmodels.LegendHolderModel
import melnotro.statsmodels.SportOverviewTieHolderModel
import melnotro.statsmodels.TeamNameHeaderRow
import melnotro.statsmodels.TennisLadderHeaderModel
import melnotro.statsmodels.TennisLadderItemHolderModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The statistics tab of a competition: the statistics of [viewModel]'s competition (MatchesRepository.getStatistics
 * for the competition's matches answer: its tables, or a tennis competition's rankings, with the stored folded and
 * favourite sections), drawn with the statistics row models in a list, favourite sections first. A header tap folds
 * or unfolds its section, the star keeps it among the favourites (both stored, so the statistics come again); a
 * filter tab switches the table between total, home, away and form.
 */
@SuppressLint("ViewConstructor")
class MatchesStatisticsView(context: Context, private val viewModel: MatchesViewModel) : FrameLayout(context), KoinComponent {

    private val translations: TranslationsRepository by inject()
    private val persistentData: PersistentData by inject()
    private val list = EpoxyRecyclerView(context)
    private val controller = CompetitionStatisticsController()
    /**
     * The running load. Null means nothing is running: update checks it before starting, and
     * detaching clears it.
     */
    private var job: Job? = null

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Models built by requestModelBuild appear in the list only through this link.
        list.setController(controller)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // update is called here because it needs the view tree's lifecycle owner, which exists
        // only once the view is attached.
        update()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the statistics collection, and clearing job lets the next attach start
        // a fresh load.
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
    }

    /** Starts loading the competition's statistics once the view sits in a screen. */
    fun update() {
        // Allows at most one load at a time. A call made before attaching does nothing, because
        // onAttachedToWindow calls it again.
        if (job != null || !isAttachedToWindow) return
        // Without a lifecycle owner the method returns with job still null, so a later call can
        // try again.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        val repository = viewModel.matchesRepository
        job = scope.launch {
            // Suspends until the cached matches for viewModel.ids give a non-null item, which the
            // statistics request needs.
            val item = repository.getCachedMatches(viewModel.ids).filterNotNull().first()
            // Set before any data arrives, so the first build already uses the right row models
            // and stored keys. An icon the mapper does not know gives NONE.
            controller.statsType = StatsTypeMapper.map(item.iconaApp) ?: StatsType.NONE
            // Each emission replaces data. A non-success result, or data of another type, becomes
            // null, and the next build then adds no models.
            repository.getStatistics(viewModel.ids.competition, item).collect { result ->
                controller.data = (result as? ApiResult.Success)?.data as? StatisticsData
            }
        }
    }

    private inner class CompetitionStatisticsController : EpoxyController() {
        var statsType = StatsType.NONE
        var data: StatisticsData? = null
            set(value) {
                field = value
                requestModelBuild()
            }

        /** The chosen filter tab of each table section. */
        private val filters = HashMap<String, Int>()

        /**
         * Stores collapsed as the inverse of expanded, under the section's type and group. Nothing
         * is rebuilt here, so buildModels sees the change only through a later data's
         * collapsedStats.
         */
        private val onExpand: (Pair<TableType, String?>, Boolean, Any?) -> Unit = { (type, group), expanded, _ ->
            persistentData.setCollapsedStat(!expanded, statsType, type, group)
        }
        /**
         * Saves the favourite flag through the repository. A section moves to the other pass only
         * when new data carries the updated favoritesStats.
         */
        private val onFavorite: (Pair<ExpandableHeader, Boolean>, Boolean, Any?) -> Unit = { (header, favorite), _, _ ->
            viewModel.matchesRepository.saveStatsPreference(favorite, statsType, header.type, header.groupName)
        }
        /**
         * The selection is keyed by type with a null group, the same key addTables reads. The
         * rebuild is needed because buildModels reads filters.
         */
        private val onFilterSelect: (FilterHeader, Int) -> Unit = { header, index ->
            filters[TableTypeMapper.toKey(header.type, null)] = index
            requestModelBuild()
        }

        override fun buildModels() {
            // Before the first result arrives, no models are added.
            val data = data ?: return
            val competition = data.competition
            // The placeholder shows only when there are no tables and no tennis ladders. For
            // example, a tennis competition with ladders but no tables still gets its ladder
            // sections.
            if (competition.tables.isNullOrEmpty() && (competition as? Competition.Tennis)?.ladders.isNullOrEmpty()) {
                EmptyPlaceholderModel().id("EMPTY").text(translations.getString("stats.duel.nodata")).addTo(this)
                return
            }
            // Favourite sections first, then the rest.
            listOf(true, false).forEach { favorites ->
                competition.tables?.takeIf { it.isNotEmpty() }?.let { addTables(favorites, data, it) }
                (competition as? Competition.Tennis)?.ladders?.forEach { addLadder(favorites, data, it) }
            }
        }

        /** A section header, added when the section's favourite state is the pass's; true when its body shows. */
        private fun header(favorites: Boolean, data: StatisticsData, type: TableType, group: String?, label: String): ExpandableHeader? {
            // This one key serves the favourite lookup, the collapsed lookup and the header
            // model's id.
            val key = TableTypeMapper.toKey(type, group)
            val favorite = data.favoritesStats.contains(key)
            // Each section is added in exactly one pass: the favourites pass if its key is in
            // favoritesStats, otherwise the second pass.
            if (favorite != favorites) return null
            // A section is expanded unless its key is in collapsedStats.
            val header = ExpandableHeader(type, !data.collapsedStats.contains(key), label, favorite, group)
            ExpandCollapseHeaderHolderModel(onExpand, translations, onFavorite, true, statsType, false, false)
                .id("HEADER_$key")
                .header(header)
                .addTo(this)
            // Returned even when collapsed, so the caller can skip the body. Null means the
            // section belongs to the other pass.
            return header
        }

        private fun addTables(favorites: Boolean, data: StatisticsData, tables: List<CompetitionTable>) {
            // All tables share one POINTS header with a null group, so every division folds and is
            // starred together.
            val header = header(favorites, data, TableType.POINTS, null, translations.getString("stats.header.points"))
            if (header == null || !header.isExpanded) return
            val filter = FilterHeader(TableType.POINTS, listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form"))
            // Defaults to 0, the total tab, until a tab is picked.
            filter.selection = filters[TableTypeMapper.toKey(TableType.POINTS, null)] ?: 0
            // The id changes with the selection, so each tab gives the filter row a different id.
            FilterRow(onFilterSelect, translations, null).id("FILTER_${filter.selection}").filterHeader(filter).addTo(this)
            // Division titles appear only when there are two or more tables.
            tables.forEachIndexed { index, table ->
                if (tables.size > 1) TeamNameHeaderRow().id("DIVISION_$index").title(table.name.orEmpty()).addTo(this)
                // 1 is home, 2 is away, 3 is form, and any other value is overall. A missing
                // sub-table gives an empty ladder.
                val ladder = when (filter.selection) {
                    1 -> table.home?.rows
                    2 -> table.away?.rows
                    3 -> table.form?.rows
                    else -> table.overall?.rows
                }.orEmpty()
                // The prefix of table index and selection keeps row ids apart across divisions and
                // tabs. For example, the second table on the away tab uses prefix 1_2.
                ladder.forEach { row -> addRow("${index}_${filter.selection}", row) }
                // Legend rows are added only under the total tab, and none when rankFlags gives
                // null.
                if (filter.selection == 0) {
                    TableTypeMapper.rankFlags(ladder)?.forEach { flag ->
                        LegendHolderModel(translations).id("LEGEND_${index}_${flag.name}").rankFlag(flag).addTo(this)
                    }
                }
            }
        }

        /** A ladder row: the form row for the form table, the football row for football, else the row with ties. */
        private fun addRow(prefix: String, row: BaseLadderRow) {
            // The id combines the prefix, the row's name looked up by the configured live locale,
            // and the rank.
            val id = "ROW_${prefix}_${row.name?.get(ConfigurationManager.configuration?.liveLocale)}_${row.rank}"
            // A row that is neither FormLadderRow nor OverviewLadderRow adds no model.
            when (row) {
                is FormLadderRow -> BallSportOverviewFormHolderModel(translations, false).id(id).row(row).addTo(this)
                is OverviewLadderRow ->
                    if (statsType == StatsType.FOOTBALL) FootballOverviewModel(translations, true).id(id).row(row).addTo(this)
                    else SportOverviewTieHolderModel(translations, false).id(id).row(row).addTo(this)
            }
        }

        private fun addLadder(favorites: Boolean, data: StatisticsData, ladder: TennisLadder) {
            // Any gender other than M, null included, gets the women's header label.
            val label = translations.getString(
                if (ladder.gender == Gender.M) "stats.tennis.ladder.header.men" else "stats.tennis.ladder.header.women"
            )
            // The ladder's name is the group, so each ladder folds and is starred on its own.
            val header = header(favorites, data, TableType.TENNIS, ladder.name, label)
            if (header == null || !header.isExpanded) return
            TennisLadderHeaderModel(translations).apply {
                id("LADDER_${ladder.name}")
                // A null gender is passed to the header model as M.
                setGender(ladder.gender ?: Gender.M)
            }.addTo(this)
            ladder.rows?.forEach { row ->
                TennisLadderItemHolderModel().apply {
                    // Rank and name together make each ladder row's id.
                    id("LADDER_${ladder.name}_${row.rank}_${row.name}")
                    setLadderRow(row)
                }.addTo(this)
            }
        }
    }
}
