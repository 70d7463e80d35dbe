package cz.pelvalin.fortuna.cz

import android.widget.EditText
import cz.pelvalin.fortuna.stubs.StubBackend
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The stand-in's ticket state through My bets: a ticket placed from the slip is listed back by the history call,
 * and the early cash-out of an open held ticket is sent and settled: the list shows the amount it paid out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class PlacedTicketHistoryTest {

    @Test fun aPlacedTicketIsListedBackAndAHeldOneCashesOut() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            start.launch("ftncz://home")
            // A tap on "1" of Arsenal - Chelsea (offer.json, odd MCZ500111) puts it on the slip; the slip places it.
            val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
            val tap = Thread { runBlocking { slip.addBet(1.95, "500111", "0", null, null) } }.apply { start() }
            while (tap.isAlive) start.settle(200)
            start.settle()
            assertTrue(start.click("betslipcontainer.minimizedbetslip.totalodds") || start.click("Total odds"))
            start.current.findViewById<EditText>(R.id.deposit_stake).apply { requestFocus(); setText("250") }
            start.settle()
            assertTrue(start.click("ticket.send") || start.click("Place bet"))

            start.launch("ftncz://myaccount/tickethistory")
            val list = start.drawn()
            assertTrue(list, list.contains("Arsenal - Chelsea") && list.contains("+250.00 CZK") && list.contains("+487.50 CZK"))

            assertTrue(list, start.click("Cash out +150.00 CZK"))
            val sheet = start.drawn()
            assertTrue(sheet, start.click("Cash out now"))
            start.drawn()
            assertTrue(backend.requests.toString(), backend.requests.any { it == "POST /settlement/latest/onlineChannels/jalvedor/T-1001-1/earlyCashout" })

            start.launch("ftncz://myaccount/tickethistory")
            val after = start.drawn()
            assertFalse(after, after.contains("Cash out +150.00 CZK"))
            // Settled: its winnings are the amount cashed out.
            assertTrue(after, after.contains("Winnings") && after.contains("+150.00 CZK"))
        }
    }
}
