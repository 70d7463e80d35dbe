package melnotro.menudomain

import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import melnotro.explore.ExploreItemsRepository

/** State source of the menu's explore section. */
class ExploreSource(
    repository: ExploreItemsRepository,
    mapper: ItemListMapper,
    string: Localiser,
) : NavigationSectionSource(repository, mapper, string, StringKey.MENU_EXPLORE_TITLE)
