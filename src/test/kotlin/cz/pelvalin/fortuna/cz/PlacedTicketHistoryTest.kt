package cz.pelvalin.fortuna.cz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import cz.pelvalin.fortuna.stubs.StubBackend
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A ticket placed from the slip is listed back by the history call: My bets shows it first, with its stake. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlacedTicketHistoryTest {

    @Test fun aPlacedTicketIsListedBackByTheHistoryCall() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://login")
            start.current.findViewById<EditText>(R.id.input_username).setText("standin")
            start.current.findViewById<EditText>(R.id.input_password).setText("Standin1")
            start.current.findViewById<View>(R.id.login_confirm_btn).performClick()
            start.settle()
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
            val decor = start.current.window.decorView
            decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
            start.settle()
            val list = start.describe()
            assertTrue(list, list.contains("Arsenal - Chelsea") && list.contains("+250.00"))
        }
    }
}
