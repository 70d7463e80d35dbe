package melnotro.menuconfig

import fortuna.core.config.data.Configuration
import fortuna.core.config.data.ContactAndHelp
import melnotro.menudomain.ContactConfigSource
import melnotro.settingsdomain.LoadContactAndHelpItemsUseCase

/**
 * Contact-and-help items loaded from the app configuration. The menu module binds it as
 * [ContactConfigSource] and [LoadContactAndHelpItemsUseCase].
 */
class ConfigurationLoader(
    private val configuration: Configuration,
) : ContactConfigSource, LoadContactAndHelpItemsUseCase {

    /**
     * The rows exactly as configured (appStructure.contactAndHelp); empty when the configuration
     * has none. Hiding and ordering are left to the view model.
     */
    override fun load(): Array<ContactAndHelp> = configuration.appStructure?.contactAndHelp ?: emptyArray()
}
