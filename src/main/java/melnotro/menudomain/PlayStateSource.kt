package melnotro.menudomain

import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.menu.presentation.NavigationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melnotro.explore.PlayItemsRepository

/** State source of the menu's play section: its title and rows, shown while it has any. */
class PlayStateSource(
    private val repository: PlayItemsRepository,
    private val mapper: ItemListMapper,
    private val string: Localiser,
) {
    fun state(): Flow<NavigationState> = repository.observeItems().map {
        NavigationState(string.translate(StringKey.MENU_PLAY_TITLE), it.isNotEmpty(), mapper.map(it))
    }

    suspend fun refresh() = repository.refresh()
}
