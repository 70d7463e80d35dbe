package melnotro.menuconfig

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.MenuScreenItem
import melnotro.menudomain.ConfigSource

/** Menu configuration taken from the app configuration. The menu module binds it as [ConfigSource]. */
class ConfigurationAdapter(
    private val configuration: Configuration,
) : ConfigSource {
    /** The menu's sections exactly as configured (appStructure.menu); empty when the configuration has none. */
    override fun load(): Array<MenuScreenItem> = configuration.appStructure?.menu ?: emptyArray()
}
