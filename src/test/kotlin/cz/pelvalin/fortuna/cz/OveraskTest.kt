package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A stake that needs approval: a copied ticket's combined slip placed at 5000 CZK, above the client's
 * single-bet limit (1000 CZK), is answered with a restriction, and the slip shows its stake-restriction sheet offering
 * the limit; accepting the offer places the ticket at 1000 (the app's success; My bets lists it at that stake).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class OveraskTest {

    @Test fun aStakeAboveTheLimitIsPlacedAtTheOfferedStake() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.openCopiedSlip()
            assertTrue(start.describe(), start.type("Stake", "5000"))
            assertTrue(start.describe(), start.awaitScreen { "minimum" !in it } && start.click("Place bet"))

            // The sheet: its words, the offered stake and both choices.
            assertTrue(start.describe(), start.awaitText("Your stake needs approval"))
            val sheet = start.drawn().replace('\u00a0', ' ')
            assertTrue(sheet, "Offered stake: 1 000.00 CZK" in sheet && "ACCEPT OFFER" in sheet && "DECLINE" in sheet)
            assertTrue(start.describe(), start.click("ACCEPT OFFER"))
            assertTrue(start.describe(), start.awaitText("Bet placed"))
            assertTrue(backend.requests.toString(), backend.requests.any { it.endsWith("/confirm-stake-restriction") })

            start.launch("ftncz://myaccount/tickethistory")
            val list = start.drawn().replace('\u00a0', ' ')
            // The newest ticket first: the placed one, at the offered stake.
            val placed = list.substringAfter("\"Arsenal - Chelsea\"").substringBefore("Possible winnings")
            assertTrue(list, placed.contains("\"+1 000.00 CZK\"") && placed.contains("\"3.96\""))
        }
    }
}
