package melnotro.menuconfig

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.Settings
import melnotro.menudomain.SettingsSource

/** Default settings-menu items. The menu module binds it as [SettingsSource]. */
class DefaultSettingsSource(
    private val configuration: Configuration,
) : SettingsSource {
    /** The configured rows (appStructure.settingsMenu); without them, every settings type in its enum order. */
    override fun load(): Array<Settings> =
        configuration.appStructure?.settingsMenu
            ?: Settings.ItemType.values().mapIndexed { order, type -> Settings(type, true, order) }.toTypedArray()
}
