/*
 * Supplies the live overview list with a top-events carousel row. createState gets a
 * TopEventListViewModel from Koin and reads its state in a lifecycle-aware way. The caller passes
 * that state back to items, which adds one keyed lazy-list item. That item draws TopEventsWidget
 * on the theme background only while the state marks top events as visible.
 */
package cz.pelvalin.fortuna.model.live.overview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.compose.tool.Origin
import fortuna.core.compose.tool.LifecycleViewModel
import fortuna.feature.home.presentation.TopEventListViewModel
import fortuna.feature.home.ui.TopEventsWidget
import melnotro.vegas.crosssell.CrossSellProvider
import melnotro.widget.LiveOverviewCarouselProvider
import app.ui.lazy.LazyItemsProvider
import melnotro.theme.AppTheme
import org.koin.androidx.compose.koinViewModel

internal class LiveOverviewCarouselProviderImpl : CrossSellProvider, LiveOverviewCarouselProvider {

    @Composable
    override fun createState(key: Unit): TopEventListViewModel.State {
        val model = koinViewModel<TopEventListViewModel>()
        return model.state.collectAsStateWithLifecycle().value
    }

    override fun items(
        lazyListScope: LazyListScope,
        state: Any?,
        origin: Origin,
        modifier: Modifier
    ) {
        // state arrives untyped, and anything other than the carousel state, null included, adds
        // no item at all.
        val carouselState = state as? TopEventListViewModel.State ?: return
        // The key is a fixed constant and lazy-list keys must be unique, so this provider can add
        // at most one item to a list.
        lazyListScope.item(
            key = "LIVE_CAROUSEL",
            contentType = "LIVE_CAROUSEL"
        ) {
            Box(
                Modifier.background(
                    color = AppTheme.colors.background
                )
            ) {
                if (carouselState.isTopEventsVisible) {
                    val model = koinViewModel<TopEventListViewModel>()
                    TopEventsWidget(carouselState.liveText, carouselState.items)
                    LifecycleViewModel(model)
                }
            }
        }
    }
}
