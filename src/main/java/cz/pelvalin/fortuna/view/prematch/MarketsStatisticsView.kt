package cz.pelvalin.fortuna.view.prematch

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.epoxy.EpoxyRecyclerView
import cz.pelvalin.fortuna.adapters.stats.FootballMarketsController
import cz.pelvalin.fortuna.adapters.stats.SportMarketsController
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.football.match.FootballMatch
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
 * favourites, a filter tab picks the table's filter; each goes back to the view model. The football controller
 * draws a football match; the other sports' controllers take other callbacks and stay unused.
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
        return FootballMarketsController(
            onExpand as (Int?, TableType?, String?) -> Unit,
            onFilterSelect as (FilterHeader, String) -> Unit,
            onFavorite as (Boolean, ExpandableHeader, String) -> Unit,
            translations,
        )
    }
}
