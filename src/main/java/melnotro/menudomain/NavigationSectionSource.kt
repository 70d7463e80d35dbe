package melnotro.menudomain

import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.menu.presentation.NavigationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import melnotro.explore.NavigationItemsRepository

/** State source of a menu section of CMS navigation items: its title and rows, shown while it has any. */
abstract class NavigationSectionSource(
    private val repository: NavigationItemsRepository,
    private val mapper: ItemListMapper,
    private val string: Localiser,
    private val title: StringKey,
) {
    fun state(): Flow<NavigationState> = repository.observeItems().map {
        NavigationState(string.translate(title), it.isNotEmpty(), mapper.map(it))
    }

    suspend fun refresh() = repository.refresh()
}
