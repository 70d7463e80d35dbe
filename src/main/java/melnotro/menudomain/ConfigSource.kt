package melnotro.menudomain

import fortuna.core.config.data.MenuScreenItem

/** Source of the menu configuration (the menu items of the app structure). */
interface ConfigSource {
    fun load(): Array<MenuScreenItem>
}
