package melnotro.menudomain

/** Source of the settings-menu items of the configuration. */
interface SettingsSource
