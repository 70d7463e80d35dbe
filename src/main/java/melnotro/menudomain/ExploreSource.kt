package melnotro.menudomain

import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.menu.presentation.NavigationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melnotro.explore.ExploreItemsRepository

/** State source of the menu's explore section: its title and rows, shown while it has any. */
class ExploreSource(
    private val repository: ExploreItemsRepository,
    private val mapper: ItemListMapper,
    private val string: Localiser,
) {
    fun state(): Flow<NavigationState> = repository.observeItems().map {
        NavigationState(string.translate(StringKey.MENU_EXPLORE_TITLE), it.isNotEmpty(), mapper.map(it))
    }

    suspend fun refresh() = repository.refresh()
}
