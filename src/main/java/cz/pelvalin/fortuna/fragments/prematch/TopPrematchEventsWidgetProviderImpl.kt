/*
 * Supplies the home page's upcoming events widget. createState collects the view model's state
 * with the lifecycle and returns it untyped, render draws it, and items adds it to a lazy list as
 * a single item. The state is read as a list of pairs, each a competition name and its events.
 * Entries of any other type are dropped instead of causing a failure.
 */
package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cz.pelvalin.fortuna.model.homepage.UpcomingEvent
import cz.pelvalin.fortuna.viewmodel.TopPrematchEventsViewModel
import fortuna.core.compose.tool.Origin
import fortuna.feature.live.ui.SectionHeader
import fortuna.viewmodel.types.UpcomingEventTitleKt
import melnotro.widget.TopPrematchEventsWidgetProvider
import org.koin.androidx.compose.koinViewModel

/**
 * The home page's upcoming events widget: one header per competition, then its events as
 * "home × away" rows. Draws nothing while there are no events.
 */
class TopPrematchEventsWidgetProviderImpl : TopPrematchEventsWidgetProvider {

    @Composable
    override fun createState(key: Unit): Any? {
        // koinViewModel resolves the view model from the current owner, so recompositions keep the
        // same instance.
        val model = koinViewModel<TopPrematchEventsViewModel>()
        return model.state.collectAsStateWithLifecycle().value
    }

    @Composable
    override fun render(state: Any?, modifier: Modifier) {
        // Example: [("League", [e1, e2]), "x"] keeps only the pair, which gives one header and two
        // rows. A null state or a state that is not a list gives an empty list.
        val groups = (state as? List<*>)?.filterIsInstance<Pair<*, *>>().orEmpty()
        if (groups.isEmpty()) return
        Column(modifier = modifier) {
            groups.forEach { (competition, events) ->
                SectionHeader(text = competition as? String ?: "")
                (events as? List<*>)?.filterIsInstance<UpcomingEvent>()?.forEach { event ->
                    Text(
                        text = UpcomingEventTitleKt.getTitle(event),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }

    override fun items(lazyListScope: LazyListScope, state: Any?, origin: Origin, modifier: Modifier) {
        // A null, non-list or empty state adds no item. A non-empty list whose entries are all
        // filtered out still adds one item, which render leaves blank.
        if ((state as? List<*>).isNullOrEmpty()) return
        lazyListScope.item(contentType = "TopPrematchEventsItem") {
            render(state = state, modifier = modifier)
        }
    }
}
