package melnotro.vegas

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.config.data.VegasConfiguration

/** The sister app's packages from the loaded app configuration; null before it is loaded or without one. */
class VegasConfigurationLoader {
    fun load(): VegasConfiguration? = ConfigurationManager.configuration?.vegas
}
