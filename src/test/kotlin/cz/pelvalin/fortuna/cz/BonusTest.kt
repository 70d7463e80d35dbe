package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The combined slip's bonuses: a copied two-leg ticket's slip offers the client's odds boost; its switch
 * sends the toggle and the slip's total odds grow by the boost (3,96 to 4,36); a second tap drops it again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class BonusTest {

    @Test fun choosingABonusChangesTheSlipsTotalOdds() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.openCopiedSlip()
            if (!start.awaitText("Odds boost 10 %")) assertTrue(start.describe(), start.click("Bonuses"))
            assertTrue(start.describe(), start.awaitText("Odds boost 10 %"))

            assertTrue(start.describe(), start.clickBeside("Odds boost 10 %"))
            start.settle()
            assertTrue(start.describe(), start.awaitText("4,36"))
            assertTrue(backend.requests.toString(), backend.requests.count { it.endsWith("/bonuses/BOOST-10/toggle") } == 1)

            assertTrue(start.describe(), start.clickBeside("Odds boost 10 %"))
            start.settle()
            assertTrue(start.describe(), start.awaitScreen { "\"4,36\"" !in it && "\"3,96\"" in it })
            assertTrue(backend.requests.toString(), backend.requests.count { it.endsWith("/bonuses/BOOST-10/toggle") } == 2)
        }
    }
}
