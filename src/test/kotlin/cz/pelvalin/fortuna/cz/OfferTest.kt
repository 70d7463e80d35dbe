package cz.pelvalin.fortuna.cz

import android.graphics.Bitmap
import android.graphics.Canvas
import cz.pelvalin.fortuna.stubs.StubBackend
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home page and live overview (jobs 5 and 7): the start shows the stand-in's live matches by name. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfferTest {

    @Test fun theHomeTabAndTheLiveTabListTheOffersLiveMatches() {
        StubBackend().start().use { backend ->
            val start = AppStart(backend)
            start.launch(null)
            assertTrue(start.screen(), start.screen().contains("FC Barcelona"))
            assertTrue(start.click("Live"))
            assertTrue(start.screen(), start.screen().contains("Sinner J.") || start.screen().contains("Valencia"))
        }
    }

    /** The screen's texts once Compose has laid out what it composed (a draw runs its pending layout). */
    private fun AppStart.screen(): String {
        val root = current.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        return describe()
    }
}
