package melnotro.menuconfig

import melnotro.menudomain.ContactConfigSource

/** Contact-and-help items loaded from the app configuration. The menu module binds it as [ContactConfigSource]. */
class ConfigurationLoader : ContactConfigSource
