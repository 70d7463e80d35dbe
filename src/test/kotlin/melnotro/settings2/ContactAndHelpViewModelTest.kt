/*
 * Sets a configuration of three contact-and-help entries, then takes the view model from the
 * global Koin graph and checks the item types it yields, with the configuration set before that
 * lookup.
 */
package melnotro.settings2

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import fortuna.core.config.data.AppStructure
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.ContactAndHelp
import fortuna.core.config.data.ContactAndHelp.ItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The menu's contact-and-help rows, built through the app's Koin graph from the configuration. */
@RunWith(RobolectricTestRunner::class)
class ContactAndHelpViewModelTest {

    @Test fun theVisibleConfiguredRowsAreShownInTheirOrder() {
        // CAREERS is hidden but has the lowest order, so its absence shows that hidden rows are
        // dropped rather than sorted first.
        ConfigurationManager.setConfiguration(
            Configuration(
                appStructure = AppStructure(
                    contactAndHelp = arrayOf(
                        ContactAndHelp(ItemType.HELP, visibility = true, order = 2),
                        ContactAndHelp(ItemType.CAREERS, visibility = false, order = 0),
                        ContactAndHelp(ItemType.ABOUT, visibility = true, order = 1),
                    ),
                ),
            ),
        )
        val rows = GlobalContext.get().get<ContactAndHelpViewModel>().items
        // ABOUT (order 1) comes before HELP (order 2), and the hidden CAREERS (order 0) is not in
        // the list.
        assertEquals(listOf(ItemType.ABOUT, ItemType.HELP), rows.map { it.itemType })
    }
}
