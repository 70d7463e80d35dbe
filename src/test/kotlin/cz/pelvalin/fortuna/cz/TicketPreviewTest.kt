package cz.pelvalin.fortuna.cz

import android.graphics.Bitmap
import android.graphics.Canvas
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Job 13, a shared ticket: its link (no ticket kind) asks to open it, then shows the ticket's preview; its
 * "Copy ticket" action puts the ticket's selections on the slip, which opens with them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp")
class TicketPreviewTest {

    @Test fun aSharedTicketLinkShowsItsPreview() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch("ftncz://ticketpreview?ticketid=T-1001-1&token=tok1001000001")
            assertTrue(start.describe(), start.click("Open ticket"))
            val decor = start.current.window.decorView
            decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
            start.settle()
            val preview = start.describe()
            assertTrue(preview, preview.contains("Arsenal - Chelsea") && preview.contains("Match result: Arsenal"))
            assertTrue(preview, preview.contains("3.96") && preview.contains("+100.00 CZK"))
            assertTrue(preview, start.click("Copy ticket"))
            start.settle()
            assertTrue(backend.requests.toString(), backend.requests.any { it.startsWith("POST ") && it.endsWith("/v5/betslips/copy") })
            // The slip: the two selections' odds multiplied (1.80 x 2.20).
            assertTrue(start.describe(), start.awaitText("3,96"))
        }
    }
}
