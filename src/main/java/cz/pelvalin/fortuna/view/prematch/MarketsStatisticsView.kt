package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyRecyclerView
import cz.pelvalin.fortuna.adapters.stats.BaseballMarketsController
import cz.pelvalin.fortuna.adapters.stats.BasketballMarketsController
import cz.pelvalin.fortuna.adapters.stats.FloorballMarketsController
import cz.pelvalin.fortuna.adapters.stats.FootballMarketsController
import cz.pelvalin.fortuna.adapters.stats.FutsalMarketsController
import cz.pelvalin.fortuna.adapters.stats.HandballMarketsController
import cz.pelvalin.fortuna.adapters.stats.SportMarketsController
import cz.pelvalin.fortuna.adapters.stats.TennisMarketsController
import cz.pelvalin.fortuna.adapters.stats.VolleyballMarketsController
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch
import cz.pelvalin.fortuna.model.statistics.sport.handball.match.HandballMatch
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.MatchDetailViewModel
import fortuna.support.TableTypeMapper
import melnotro.detail.DetailViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The statistics page of a pre-match detail: the match statistics of the detail's MatchDetailViewModel
 * (`itemsComposer`: the match's statistics with the stored folded, favourite and filter choices), drawn by the
 * sport's statistics controller in a list. A header tap folds or unfolds its table, the star keeps it among the
 * favourites, a filter tab picks the table's filter; each goes back to the view model. Each sport's controller
 * draws a match of its sport (a hockey match has no controller and shows nothing); the controllers declare their
 * callbacks under differing function types, but the shared header and filter rows call each with the same values.
 */
@SuppressLint("ViewConstructor")
class MarketsStatisticsView(context: Context) : FrameLayout(context), KoinComponent {

    private val translations: TranslationsRepository by inject()
    private val list = EpoxyRecyclerView(context)
    private var controller: SportMarketsController? = null
    private var observed = false

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    /** Starts showing the detail's statistics once the view sits in the detail's screen. */
    fun refresh() {
        if (observed || !isAttachedToWindow) return
        val fragment = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull() ?: return
        val viewModel = (fragment as? DetailViewModelProvider)?.getMatchDetailViewModel() ?: return
        observed = true
        viewModel.itemsComposer.observe(fragment.viewLifecycleOwner) { result ->
            val statistics = result?.valueOrNull ?: return@observe
            val shown = controller ?: controllerFor(statistics.match, viewModel)?.also {
                controller = it
                list.setController(it)
            } ?: return@observe
            shown.data = statistics
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun controllerFor(match: Any?, viewModel: MatchDetailViewModel): SportMarketsController? {
        // The header and filter rows call back with (type and group, expanded, view), (header and favourite, selected,
        // view) and (filter header, index), whatever function type a controller declares for them.
        val statsType = when (match) {
            is FootballMatch -> StatsType.FOOTBALL
            is TennisMatch -> StatsType.TENNIS
            is BasketballMatch -> StatsType.BASKETBALL
            is HandballMatch -> StatsType.HANDBALL
            is VolleyballMatch -> StatsType.VOLLEYBALL
            is FloorballMatch -> StatsType.FLOORBALL
            is BaseballMatch -> StatsType.BASEBALL
            is FutsalMatch -> StatsType.FUTSAL
            else -> return null
        }
        val onExpand: (Any?, Any?, Any?) -> Unit = { table, expanded, _ ->
            val (type, group) = table as Pair<TableType, String?>
            viewModel.updateCollapsedStatistics(expanded as Boolean, statsType, type, group)
        }
        val onFavorite: (Any?, Any?, Any?) -> Unit = { header, _, _ ->
            val (item, favorite) = header as Pair<ExpandableHeader, Boolean>
            viewModel.updateStatistics(favorite, statsType, item.type, item.groupName)
        }
        val onFilterSelect: (Any?, Any?) -> Unit = { header, index ->
            viewModel.updateFilterCount(TableTypeMapper.toKey((header as FilterHeader).type, null), index as Int)
        }
        return when (statsType) {
            StatsType.TENNIS -> TennisMarketsController(onExpand.typed(), onFavorite.typed(), translations)
            StatsType.BASKETBALL -> BasketballMarketsController(onExpand.typed(), onFilterSelect.typed(), onFavorite.typed(), translations)
            StatsType.HANDBALL -> HandballMarketsController(onExpand.typed(), onFilterSelect.typed(), onFavorite.typed(), translations)
            StatsType.VOLLEYBALL -> VolleyballMarketsController(onExpand.typed(), onFilterSelect.typed(), onFavorite.typed(), translations)
            StatsType.FLOORBALL -> FloorballMarketsController(onExpand.typed(), onFilterSelect.typed(), onFavorite.typed(), translations)
            StatsType.BASEBALL -> BaseballMarketsController(onExpand.typed(), onFilterSelect.typed(), onFavorite.typed(), translations)
            StatsType.FUTSAL -> FutsalMarketsController(onExpand.typed(), onFilterSelect.typed(), onFavorite.typed(), translations)
            else -> FootballMarketsController(onExpand.typed(), onFilterSelect.typed(), onFavorite.typed(), translations)
        }
    }

    /** The callback under the function type the controller's parameter declares. */
    @Suppress("UNCHECKED_CAST")
    private fun <F> Function<Unit>.typed(): F = this as F
}
