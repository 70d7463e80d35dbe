/*
 * Turns each match-detail page kind into Compose content, wrapping classic views with AndroidView,
 * hosting a fragment through FragmentContainer, or calling a composable on the match detail view
 * model. Analytics and stake split pages need getDetailViewModelProvider, which looks through the
 * activity's fragments for the detail container. When no container is found, those pages show
 * nothing. View models come from Koin, with page-specific parameters.
 */
package cz.pelvalin.fortuna.fragments.prematch

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import cz.pelvalin.fortuna.view.prematch.BetBuilderInfoView
import cz.pelvalin.fortuna.view.prematch.MarketsAnalyticsView
import cz.pelvalin.fortuna.view.prematch.MarketsStatisticsView
import cz.pelvalin.fortuna.view.prematch.StakeSplit
import cz.pelvalin.fortuna.viewmodel.BetBuilderInfoViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import fortuna.core.compose.ui.FragmentContainer
import fortuna.core.ticket.data.TicketKind
import melnotro.detail.DetailViewModelProvider
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment as DetailContainerFragment
import melnotro.matchdetail.MatchDetailItem
import melnotro.provider.DetailFragmentProvider
import org.koin.androidx.compose.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class DetailFragmentProviderImpl : DetailFragmentProvider, KoinComponent {
    /**
     * Always a one-element list holding the fight statistics fragment's simple class name, which
     * is nullable, hence String?.
     */
    override val pages: List<String?>
        get() = listOf(UfcMatchStatisticsFragment::class.simpleName)

    @SuppressLint("ComposableNaming")
    @Composable
    override fun render(modifier: Modifier, page: MatchDetailItem, showStakeSplit: () -> Unit) {
        when (page) {
            is MatchDetailItem.Statistics -> {
                // The factory builds the view once; update runs after creation and again on later
                // recompositions, so refresh is called each time.
                AndroidView(
                    factory = { context -> MarketsStatisticsView(context) },
                    modifier = modifier,
                    update = { view -> view.refresh() }
                )
            }
            is MatchDetailItem.BetBuilder -> {
                // Fetched in composable scope, keyed by eventId, so the factory lambda can capture
                // it. With an empty update, title, subtitle and eventId are read only when the
                // view is created.
                val viewModel = getViewModel<BetBuilderInfoViewModel> { parametersOf(page.eventId) }
                AndroidView(
                    factory = { context -> BetBuilderInfoView(context, page.title, page.subtitle, page.eventId, viewModel) },
                    modifier = modifier,
                    update = {},
                )
            }
            is MatchDetailItem.Analytics -> {
                // run makes the provider the receiver, so the this passed to MarketsAnalyticsView
                // is that provider; a null provider leaves the page empty.
                getDetailViewModelProvider()?.run {
                    // Read here because the factory lambda is not composable and cannot read
                    // composition locals.
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Koin gets a fixed string and TicketKind.MAIN as the view model's parameters.
                    val oddsViewModel = getViewModel<OddsViewModel> {
                        parametersOf(
                            "MarketsAnalyticsFragment",
                            TicketKind.MAIN
                        )
                    }
                    AndroidView(
                        factory = { context ->
                            MarketsAnalyticsView(
                                context,
                                page.eventId,
                                oddsViewModel,
                                lifecycleOwner,
                                this,
                                showStakeSplit
                            )
                        },
                        modifier = modifier,
                        update = {},
                    )
                }
            }
            is MatchDetailItem.StakeSplit -> {
                // Renders only when both the provider and its match detail view model are
                // non-null.
                getDetailViewModelProvider()?.getMatchDetailViewModel()?.StakeSplit()
            }
            is MatchDetailItem.FightStatistics -> {
                FragmentContainer(
                    modifier = modifier,
                    forceClipChildren = true,
                    fragment = UfcMatchStatisticsFragment.newInstance(page.eventId, page.fightId),
                )
            }
            else -> {}
        }
    }

    // Looks for the provider among the child fragments of the first container fragment, else takes the container.
    @Composable
    fun getDetailViewModelProvider(): DetailViewModelProvider? {
        val context = LocalContext.current
        // The context must be a FragmentActivity or the cast throws. Only the first matching
        // container is examined, and null is returned when there is none.
        return (context as FragmentActivity).supportFragmentManager.fragments.firstOrNull {
            it is DetailContainerFragment
        }?.let {
            (it as DetailContainerFragment).childFragmentManager.fragments.find { fragment ->
                fragment is DetailViewModelProvider
            } as? DetailViewModelProvider ?: it
        }
    }
}
