package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import cz.pelvalin.fortuna.stubs.TicketRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The one-kind slip's prepared ticket: with retail tickets on (the stand-in's configuration) the slip's
 * "Prepare" row prepares the slip for a branch (`POST ticket/M/prepare`); the slip shows the prepared ticket, not a
 * placed bet, and the prepared ticket's dialog gives its number, "Show ticket" (which opens it) and My bets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class PreparedTicketTest {

    @Test fun theSlipPreparesATicketAndItsDialogGivesItsCode() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.launch("ftncz://prematch/FOOTBALL/ENG/ENG1/MCZ5001")
            assertTrue(start.describe(), start.awaitText("1.95") && start.click("1.95"))
            assertTrue(start.describe(), start.awaitText("Total odds") && start.click("Total odds"))
            assertTrue(start.describe(), start.awaitText("Arsenal - Chelsea"))
            assertTrue(start.describe(), start.click("Prepare"))

            assertEquals(backend.requests.toString(), 1, backend.requests.count { it.endsWith("/ticket/M/prepare") })
            val prepared = backend.parts.filterIsInstance<TicketRoutes>().single().placed.single()
            assertEquals("PREPARED", prepared.state)
            assertEquals(listOf("500111"), prepared.selections.map { it.tipId })
            val screen = start.describe()
            assertTrue(screen, screen.contains("Your ticket is prepared. Its code: ${prepared.id}."))
            assertTrue(screen, screen.contains("Ticket prepared") && screen.contains("Ticket number ${prepared.id}") && !screen.contains("Bet placed"))
            assertTrue(screen, listOf("\"My bets\"", "\"Show ticket\"", "\"Close\"").all { it in screen })

            assertTrue(start.click("Show ticket"))
            assertTrue(start.describe(), start.awaitText("Prepared"))
            assertTrue(backend.requests.toString(), backend.requests.any { it.endsWith("jalvedor-history/detail") })
        }
    }
}
