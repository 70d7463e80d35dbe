/*
 * Runs the menu tab against a stub backend: launch the shell, open Menu, check that each
 * configured row's translated title is on screen, then tap the contact row and check its screen.
 * Expected texts come from the translations repository in Koin's global context, so the test
 * follows the configured wording rather than fixed strings.
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 24, the menu tab: its configured sections' rows, and a row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test fun theMenuTabListsItsRowsAndARowOpensItsScreen() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.click("Menu"))
            val text = GlobalContext.get().get<TranslationsRepository>()
            val menu = start.describe()
            // Each title is matched inside text="…" quotes, so a row counts only when a view's
            // whole text equals the translation, not when the translation appears inside a longer
            // text.
            listOf("menu.settings", "navigation.notifications", "menu.contactAndHelp", "navigation.scanner", "navigation.contactus", "navigation.about")
                .forEach { assertTrue("menu row $it", menu.contains("text=\"${text[it]}\"")) }
            assertTrue(start.click(text["navigation.contactus"]))
            // Contact opens in a separate single-screen activity rather than inside the shell.
            assertEquals("SingleNavigationActivity", start.current.javaClass.simpleName)
            // The contact screen shows the help desk's hours from the configuration.
            assertTrue(start.describe().contains("(8:00 - 22:00)"))
        }
    }
}
