package melnotro.menuconfig

import melnotro.menudomain.SettingsSource

/** Default settings-menu items. The menu module binds it as [SettingsSource]. */
class DefaultSettingsSource : SettingsSource
