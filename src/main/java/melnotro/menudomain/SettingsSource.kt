package melnotro.menudomain

import fortuna.core.config.data.Settings

/** Source of the settings-menu items of the configuration. */
interface SettingsSource {
    fun load(): Array<Settings>
}
