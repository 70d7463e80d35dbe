package melnotro.menudomain

/** Source of the menu configuration (the menu items of the app structure). */
interface ConfigSource
