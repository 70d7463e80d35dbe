package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An odd tap in a competition puts the selection on the main ticket; a second tap takes it off. */
@RunWith(RobolectricTestRunner::class)
class OddTapTest {

    @Test fun anOddTapTogglesTheSelectionOnTheTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://prematch/FOOTBALL/ENG/ENG1")
            assertTrue("matches listed:\n" + start.describe(), start.awaitText("1.95"))
            assertTrue(start.click("1.95"))
            assertEquals(backend.requests.toString(), 1, backend.requests.count { it.endsWith("/ticket/M/addbet") })
            // The ticket button: one selection, its odds as the total.
            assertTrue("one selection:\n" + start.describe(), start.awaitText("1,95"))
            assertTrue(start.click("1.95"))
            assertTrue("taken off:\n" + start.describe(), start.awaitScreen { !it.contains("\"1,95\"") })
            assertEquals(1, backend.requests.count { it.endsWith("/ticket/M/removebet") })
        }
    }
}
