package cz.pelvalin.fortuna.cz

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cz.pelvalin.fortuna.stubs.StubBackend
import cz.pelvalin.fortuna.stubs.TicketRoutes
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 10, the bet slip: signed in, an odd on the pre-match slip, the ticket button opens the slip, a typed stake
 * and the send button place it; the stand-in holds the ticket and the slip shows its confirmation. An emptied stake
 * is not placed and the slip shows the app's minimum-stake message; a stake above the balance opens the cashier (job 11),
 * which never pays, and nothing is placed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class PlaceTicketTest {

    @Test fun aSignedInClientPlacesItsSlipAndTheStandInHoldsTheTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.signIn()
            assertTrue("signed in", backend.signedIn)
            start.launch("ftncz://home")

            // What a tap on "1" of Arsenal - Chelsea at 1.95 (offer.json, odd MCZ500111) does: the pre-match odd
            // goes to the MAIN ticket's repository with the odd's tip id and info.
            val slip = GlobalContext.get().get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false))
            val tap = Thread { runBlocking { slip.addBet(1.95, "500111", "0", null, null) } }.apply { start() }
            while (tap.isAlive) start.settle(200)
            start.settle()

            // The ticket button opens the one-kind slip (the combined slip is off) with the selection.
            assertTrue(start.describe(), start.click("betslipcontainer.minimizedbetslip.totalodds") || start.click("Total odds"))
            assertEquals("SingleNavigationActivity", start.current.javaClass.simpleName)
            assertTrue(start.describe(), start.describe().contains("Arsenal - Chelsea") && start.describe().contains("1.95"))

            // An emptied stake (0, below the stand-in's minimum of 5) is not placed: the slip shows the app's message.
            start.current.findViewById<EditText>(R.id.deposit_stake).apply { requestFocus(); setText("") }
            start.settle()
            assertTrue(start.click("ticket.send") || start.click("Place bet"))
            // The message heads the slip's list (scrolled to the stake field while it is typed in).
            start.current.findViewById<RecyclerView>(R.id.ticket_recycler_view).scrollToPosition(0)
            start.settle()
            assertTrue(start.describe(), start.describe().contains("The stake is below the minimum of 5.00 CZK"))
            val routes = backend.parts.filterIsInstance<TicketRoutes>().single()
            assertEquals(0, routes.placed.size)

            // Above the balance (500), pay on bet opens the cashier page; the cashier stand-in never pays, so leaving
            // it (the not-paid path) places nothing.
            start.current.findViewById<EditText>(R.id.deposit_stake).apply { requestFocus(); setText("600") }
            start.settle()
            // The send button reads "Payment" once the slip knows that a deposit is needed, "Place bet" before.
            start.current.findViewById<View>(R.id.footer_send_button).performClick()
            start.settle()
            assertTrue(start.describe(), start.describe().contains("/page/cashier?customField1="))
            start.current.onBackPressed()
            start.settle()
            assertEquals(0, routes.placed.size)
            // The slip shows again once the page that covered it has finished.
            assertTrue(start.describe(), start.awaitScreen(10) { _ -> start.current.findViewById<View>(R.id.deposit_stake) != null })

            start.current.findViewById<EditText>(R.id.deposit_stake).apply { requestFocus(); setText("250") }
            start.settle()
            // The potential win the ticket now carries: 250 x 1.95.
            assertTrue(start.describe(), start.describe().contains("487"))

            assertTrue(start.click("ticket.send") || start.click("Place bet"))
            val placed = routes.placed
            assertEquals(1, placed.size)
            assertEquals(250.0, placed[0].stake, 0.001)
            assertEquals(listOf("500111"), placed[0].selections.map { it.tipId })
            val screen = start.describe()
            assertTrue(screen, screen.contains("ticket.accepted.title") || screen.contains("Bet placed"))
        }
    }
}
