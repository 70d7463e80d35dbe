package fortuna.feature.menu.presentation

import androidx.lifecycle.ViewModel
import fortuna.core.config.data.MenuScreenItem
import melnotro.menudomain.ConfigSource

/** View model of the menu tab: which sections it shows (menu items of the app structure), visible ones in their order. */
class MenuViewModel(configSource: ConfigSource) : ViewModel() {
    val sections: List<MenuScreenItem.ViewType> =
        configSource.load().filter { it.visibility }.sortedBy { it.order ?: 0 }.mapNotNull { it.view }
}
