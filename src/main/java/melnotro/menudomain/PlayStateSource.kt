package melnotro.menudomain

import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import melnotro.explore.PlayItemsRepository

/** State source of the menu's play section. */
class PlayStateSource(
    repository: PlayItemsRepository,
    mapper: ItemListMapper,
    string: Localiser,
) : NavigationSectionSource(repository, mapper, string, StringKey.MENU_PLAY_TITLE)
