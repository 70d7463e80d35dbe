/*
 * Opens search by deep link, types a query and waits for the matching match. It then taps that
 * match and waits for its detail, and each failing assertion prints the screen dump from
 * describe().
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 9, search: a typed text lists the matches whose names hold it; a tap opens the match's detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class SearchTest {

    @Test fun aTypedTextListsTheMatchesAndATapOpensTheDetail() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://search")
            assertTrue(start.type("Search", "Arsenal"))
            assertTrue("results:\n" + start.describe(), start.awaitText("Arsenal - Chelsea"))
            assertTrue(start.click("Arsenal - Chelsea"))
            // The detail counts as loaded only once the quoted market label "Total goals 2.5"
            // appears within awaitScreen's limit of 10.
            assertTrue("detail:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"Total goals 2.5\"") })
        }
    }
}
