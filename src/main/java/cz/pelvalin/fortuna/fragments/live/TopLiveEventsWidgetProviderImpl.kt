package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.pelvalin.fortuna.viewmodel.LiveEventState
import cz.pelvalin.fortuna.viewmodel.TopLiveEventsViewModel
import fortuna.core.compose.tool.Origin
import fortuna.core.live.ui.LiveMatchCard
import fortuna.feature.live.ui.LiveLeagueHeader
import fortuna.feature.live.ui.SectionHeader
import melnotro.widget.TopLiveEventsWidgetProvider
import org.koin.androidx.compose.koinViewModel

/**
 * The home page's top live events widget: per section (favourites, then each sport) its header,
 * its competitions with their live matches (the live match card: scores, odds and favourite star; an odd tap
 * toggles it on the live ticket, a long tap adds it, a tap on the card opens the match) and the "see all" row. A loading shimmer stands in until the view model's first state.
 */
class TopLiveEventsWidgetProviderImpl : TopLiveEventsWidgetProvider {

    private var model: TopLiveEventsViewModel? = null

    @Composable
    override fun createState(key: Unit): Any? {
        val model = koinViewModel<TopLiveEventsViewModel>()
        this.model = model
        return model.state.collectAsStateWithLifecycle().value
    }

    @Composable
    override fun render(state: Any?, modifier: Modifier) {
        val sections = (state as? LiveEventState)?.sections ?: return
        Column(modifier = modifier) {
            sections.forEach { section -> Section(section) }
        }
    }

    @Composable
    private fun Section(section: LiveEventState.Section) {
        SectionHeader(text = section.name)
        section.leagues.forEach { competition ->
            LiveLeagueHeader(
                iconResource = (section as? LiveEventState.Section.League)?.sport ?: 0,
                name = competition.name,
            )
            competition.events.forEach { match ->
                LiveMatchCard(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    match = match.toLiveMatch(),
                    onOddClicked = { model?.oddClick(it) },
                    onFavoriteClicked = { model?.onEventClick(it) },
                    onMatchClicked = { matchId, key -> model?.openMatchFromLive(matchId, key) },
                    onOddLongClicked = { model?.addOddToJalvedor(it) },
                )
            }
        }
        Text(
            text = section.actions.seeAllText,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { section.actions.onSeeAllClick() }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        )
    }

    override fun items(lazyListScope: LazyListScope, state: Any?, origin: Origin, modifier: Modifier) {
        if (state !is LiveEventState) {
            // Until the first state arrives the widget shows its loading placeholder.
            lazyListScope.item(contentType = "TopLiveEventsLoading", content = ComposableSingletonsTopLiveEventsKt.lambda1)
            return
        }
        if (state.sections.isEmpty()) return
        lazyListScope.item(contentType = "TopLiveEventsItem") {
            render(state = state, modifier = modifier)
        }
    }
}
