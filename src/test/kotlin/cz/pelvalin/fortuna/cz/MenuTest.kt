package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 24, the menu tab: its configured sections' rows, and a row opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test fun theMenuTabListsItsRowsAndARowOpensItsScreen() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.click("Menu"))
            val menu = start.describe()
            listOf("Settings", "Notifications", "Contact and help", "Ticket check", "Contact us", "About")
                .forEach { assertTrue("menu row $it", menu.contains("text=\"$it\"")) }
            assertTrue(start.click("Contact us"))
            assertEquals("SingleNavigationActivity", start.current.javaClass.simpleName)
            assertTrue(start.describe().contains("8:00 - 22:00"))
        }
    }
}
