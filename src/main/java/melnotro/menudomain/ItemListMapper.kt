package melnotro.menudomain

import app.dispatch.Localiser
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.menu.presentation.NavigationState
import fortuna.feature.menu.presentation.RibbonState
import melnotro.navigation.NavigationItem

/** Maps navigation items to menu rows: an item with an icon shows it, a hot one its ribbon. */
class ItemListMapper(private val string: Localiser) {
    fun map(items: List<NavigationItem>): List<NavigationState.Item> = items.map { item ->
        NavigationState.Item(
            item,
            if (item is NavigationItem.WithIcon) NavigationState.Item.Icon.Base64(item.icon.name) else NavigationState.Item.Icon.Fallback.INSTANCE,
            if (item.hot) RibbonState.Visible(string.translate(StringKey.MENU_RIBBON_LABEL)) else RibbonState.Hidden.INSTANCE,
            item.label,
        )
    }
}
