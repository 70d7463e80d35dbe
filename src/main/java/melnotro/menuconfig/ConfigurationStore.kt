package melnotro.menuconfig

import melnotro.menudomain.ConfigStore

/** Keeps the menu configuration. The menu module binds it as [ConfigStore]. */
class ConfigurationStore : ConfigStore
