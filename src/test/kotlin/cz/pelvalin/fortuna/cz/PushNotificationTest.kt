/*
 * Feeds push payloads to AppPush.push after the app has started against a StubBackend, then
 * inspects the notifications it returns. The first test checks the posted title and the screen
 * that follows; the second checks what the title reads when the payload has no title key.
 */
package cz.pelvalin.fortuna.cz

import android.app.Notification
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 20, push notifications: a ticket message handed to the messaging service shows, and its tap opens the ticket it names. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test fun aTicketMessageIsShownAndItsTapOpensTheTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            // The payload is a comma-separated list of key=value pairs, and its ticketId,
            // ticketToken and ticketKind name the ticket that must be opened.
            val posted = AppPush.push(start, "type=ticket,title=Ticket won,text=Your ticket won,ticketId=T-1001-1,ticketToken=tok1001000001,ticketKind=M")
            assertEquals("Ticket won", posted.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
            // The ticket must open in SingleNavigationActivity and show its match.
            assertEquals("SingleNavigationActivity", start.current.javaClass.simpleName)
            assertTrue(start.describe(), start.describe().contains("Arsenal - Chelsea"))
        }
    }

    @Test fun aMessageWithoutATitleShowsNoNullTitle() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            val posted = AppPush.push(start, "type=ticket,text=Your ticket won,ticketId=T-1001-1,ticketToken=tok1001000001,ticketKind=M")
            // A null title read through toString() would give the text "null", so this asserts an
            // empty string instead.
            assertEquals("", posted.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        }
    }
}
