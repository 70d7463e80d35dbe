package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A system slip: on a copied ticket's combined slip (Arsenal 1,80, Kometa 2,20) the header's type
 * button lists the slip's types; "System" shows its systems 1 of 2 (two bets) and 2 of 2 (one). A stake of 20 a bet
 * on 1 of 2 pays 40,00 and may win 80,00 (20 x 1,80 + 20 x 2,20); choosing 2 of 2 at 10 more pays 50,00 and may win
 * 119,60 (+ 10 x 3,96). Placed, My bets lists it at that stake and win.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class SystemSlipTest {

    @Test fun aSystemSlipIsWorkedOutAndPlaced() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.openCopiedSlip()

            // The type button names the slip's type; its sheet lists the types the slip offers.
            assertTrue(start.describe(), start.click("Accumulator"))
            assertTrue(start.describe(), start.awaitScreen { "\"Group system\"" in it && "\"System\"" in it })
            assertTrue(start.describe(), start.click("System"))
            assertTrue(start.describe(), start.awaitScreen { "\"1 of 2 (2)\"" in it && "\"2 of 2 (1)\"" in it })

            // The stakes tab: a stake per bet of each chosen system, the totals the stand-in works out.
            assertTrue(start.describe(), start.scroll("Stakes") && start.click("Stakes"))
            assertTrue(start.describe(), start.awaitScreen { it.substringAfter("\"1 of 2 (2)\"").contains("\"0,00\"") })
            assertTrue(start.describe(), start.type("1 of 2 (2)", "20"))
            assertTrue(start.describe(), start.awaitScreen { "\"40,00\"" in it && "\"80,00\"" in it })
            assertTrue(start.describe(), start.click("2 of 2 (1)"))
            assertTrue(start.describe(), start.awaitScreen { it.substringAfter("\"2 of 2 (1)\"").contains("\"0,00\"") })
            assertTrue(start.describe(), start.type("2 of 2 (1)", "10"))
            assertTrue(start.describe(), start.awaitScreen { "\"50,00\"" in it && "\"119,60\"" in it })
            assertTrue(backend.requests.toString(), listOf("/set-jalvedor-type", "/combi/select-system", "/combi/set-stake").all { call ->
                backend.requests.any { it.endsWith(call) }
            })

            assertTrue(start.describe(), start.click("Place bet"))
            assertTrue(start.describe(), start.awaitText("Bet placed"))
            start.launch("ftncz://myaccount/tickethistory")
            val list = start.drawn()
            // The newest ticket first, at the system's stake and win (not 50 x 3,96).
            val placed = list.substringBefore("Sinner - Alcaraz")
            assertTrue(list, placed.contains("\"+50.00 CZK\"") && placed.contains("\"+119.60 CZK\""))
        }
    }
}
