package cz.pelvalin.fortuna.cz

import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 15, copying an arena ticket: its copy button puts the betslip's selections on the slip, which the ticket button shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class ArenaCopyTest {

    @Test fun copyingAnArenaTicketFillsTheSlip() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://evlafen")
            start.draw()
            // The most attractive betslip (zuzka_sk's: Lehecka - Rublev 2, Real Madrid - Sevilla 1, Arsenal - Chelsea X).
            assertTrue(start.describe(), start.click("COPY TICKET"))
            assertTrue(backend.requests.toString(), backend.requests.any { it == "POST /native/api/v4_22_0/ticket/M/import" })
            // The ticket button: the three selections' odds multiplied (1.62 x 1.55 x 3.60).
            assertTrue(start.describe(), start.awaitText("9,04"))
        }
    }
}
