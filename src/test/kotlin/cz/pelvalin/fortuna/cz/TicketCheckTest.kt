package cz.pelvalin.fortuna.cz

import app.dispatch.Localiser
import cz.pelvalin.fortuna.stubs.StubBackend
import fortuna.core.localisation.domain.StringKey
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Job 25, the ticket check: without a camera it takes a typed code, which the stand-in checks. */
@RunWith(RobolectricTestRunner::class)
class TicketCheckTest {

    @Test fun aTypedTicketCodeIsCheckedAndItsResultShows() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://scanner")
            val localiser = GlobalContext.get().get<Localiser>()
            assertTrue(start.type(localiser.translate(StringKey.JALVEDOR_HISTORY_TICKET_NUMBER), "0000000001"))
            assertTrue(start.click(localiser.translateRaw("ticket.verify.btn.check")))
            assertTrue(backend.requests.any { it.endsWith("jalvedor-history/check") })
            // The stand-in holds no such ticket: its error shows.
            assertTrue(start.describe().contains("TICKET_NOT_FOUND"))
        }
    }
}
