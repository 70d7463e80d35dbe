/*
 * Checks a ticket number that the StubBackend holds through the scanner's typed-code path, then
 * reads the ticket's detail from the screen dump.
 */
package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Ticket detail: checking a held ticket's number opens its detail with its selections, odds and stake. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TicketDetailTest {

    @Test fun checkingAHeldTicketShowsItsSelections() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://scanner")
            start.type("Ticket number", "1001000001")
            // The results of type and click are not asserted here, so a missing field shows up
            // only as a failing detail check below.
            start.click("Check")
            val detail = start.describe()
            assertTrue(detail, detail.contains("Arsenal - Chelsea") && detail.contains("Match result: Arsenal"))
            assertTrue(detail, detail.contains("3.96") && detail.contains("+100.00 CZK"))
        }
    }
}
