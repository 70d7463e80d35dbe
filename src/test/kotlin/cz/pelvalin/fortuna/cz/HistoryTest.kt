/*
 * Covers My bets with three tests. The first drives the UI through AppStart. Signed out, the tab
 * must show the sign-in placeholder and no tickets. After signing in, the same tab lists the
 * backend's tickets, and tapping one opens its detail. The other two tests need no backend. One
 * parses a ticket-history link that holds only a start date. The other checks that the detail
 * fragment's menu id points to a menu resource.
 */
package cz.pelvalin.fortuna.cz

import android.net.Uri
import cz.pelvalin.fortuna.stubs.StubBackend
import melnotro.jalvedor.history.JalvedorFilterStore
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.fortuna.fragments.ticket.combined.BHDetailFragment

/**
 * Job 12, My bets: signed out, the tab shows the sign-in placeholder; signed in, it lists the stand-in's held
 * tickets, and tapping one opens its detail with its selections, odds, stake and state.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class HistoryTest {

    @Test fun myBetsAsksToSignInThenListsAndOpensAHeldTicket() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            // With no link the app starts on its main screen, where the My bets tab is.
            start.launch(null)
            start.click("My bets")
            val signedOut = start.drawn()
            assertTrue(signedOut, signedOut.contains("Not signed in") && signedOut.contains("Log in"))
            // A held ticket's match must be absent, so the screen really is the placeholder and
            // not an already loaded list.
            assertFalse(signedOut, signedOut.contains("Arsenal - Chelsea"))

            start.signIn()
            // Close dismisses the pop-up that follows sign-in before the tab is tapped again.
            start.click("Close")
            start.click("My bets")
            val list = start.drawn()
            assertTrue(list, list.contains("Arsenal - Chelsea") && list.contains("Sinner - Alcaraz") && list.contains("+100.00 CZK"))

            assertTrue(start.click("Arsenal - Chelsea"))
            val detail = start.drawn()
            assertTrue(detail, detail.contains("Match result: Arsenal") && detail.contains("Sparta - Kometa"))
            assertTrue(detail, detail.contains("3.96") && detail.contains("+100.00 CZK") && detail.contains("\"Open\""))
        }
    }

    @Test fun aHistoryLinkWithOnlyAStartDateKeepsIt() {
        // The query holds only dateFrom. Its eight digits, 20261101, are read as year 2026, month
        // 11, day 1.
        val filters = JalvedorFilterStore.Filters.PARSER.parseUri(Uri.parse("ftncz://myaccount/tickethistory?dateFrom=20261101"))
        // parseUri may give null (the safe call allows it), and a null then fails this equality.
        assertEquals(LocalDate(2026, 11, 1), filters?.dateFrom)
    }

    @Test fun theDetailsToolbarMenuIsAMenuResource() {
        val res = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        // The fragment is only constructed, not attached. Its menuResId must resolve to the
        // resource type name "menu".
        assertEquals("menu", res.getResourceTypeName(BHDetailFragment().menuResId))
    }
}
