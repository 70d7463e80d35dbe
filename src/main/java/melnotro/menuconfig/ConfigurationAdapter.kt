package melnotro.menuconfig

import melnotro.menudomain.ConfigSource

/** Menu configuration taken from the app configuration. The menu module binds it as [ConfigSource]. */
class ConfigurationAdapter : ConfigSource
