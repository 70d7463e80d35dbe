package cz.pelvalin.fortuna.cz

import android.view.View
import android.widget.EditText
import cz.pelvalin.fortuna.stubs.StubBackend
import cz.pelvalin.fortuna.stubs.TicketRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 10, quick bet: a long press on an odd of a match's markets places that odd alone on the quick-bet ticket
 * (its sheet over the screen). Signed out, placing asks for the sign-in; signed in, the stand-in holds the ticket.
 */
@RunWith(RobolectricTestRunner::class)
class QuickBetTest {

    @Test fun aQuickBetAsksForTheSignInThenPlacesTheOddAlone() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            // A long press on "X" of Arsenal - Chelsea at 3.60 (odd MCZ500112) in the match's markets.
            fun longPress() {
                start.launch("ftncz://prematch/FOOTBALL/ENG/ENG1/MCZ5001")
                assertTrue("markets shown:\n" + start.describe(), start.awaitScreen(10) { it.contains("\"3.60\"") })
                assertTrue(start.longClick("3.60"))
                assertTrue(start.describe(), start.describe().contains("Match result  X  3.60"))
                assertTrue(start.type("Stake", "50"))
                assertTrue(start.click("Place bet"))
            }
            longPress()
            assertEquals("LoginActivity", start.current.javaClass.simpleName)

            start.current.findViewById<EditText>(R.id.input_username).setText("standin")
            start.current.findViewById<EditText>(R.id.input_password).setText("Standin1")
            start.current.findViewById<View>(R.id.login_confirm_btn).performClick()
            start.settle()
            longPress()
            val placed = backend.parts.filterIsInstance<TicketRoutes>().single().placed
            assertEquals(1, placed.size)
            assertEquals(50.0, placed[0].stake, 0.001)
            assertEquals(listOf("500112"), placed[0].selections.map { it.tipId })
            assertTrue(backend.requests.filter { it.endsWith("ticket/M/accept") }.isNotEmpty())
        }
    }
}
